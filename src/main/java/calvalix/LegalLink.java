/*
 * Fixed set of legal documents, each pairing a lookup key with the address it opens.
 */
package calvalix;

public enum LegalLink {
    TERMS_OF_USE("terms_of_use_link", "https://legal.example/token_pay_termsofuse/"),
    CONTRACT("contract_link", "https://legal.example/pay_b2c/"),
    USER_AGREEMENT("user_agreement_link", "https://legal.example/split/"),
    THIRD_PARTY("third_party_link", "https://legal.example/split/#index__7"),
    CONDITION("condition_link", "https://legal.example/split/"),
    ;
    /**
     * Every key differs, while USER_AGREEMENT and CONDITION point at the same address.
     */
    public final String key;
    public final String url;
    LegalLink(String key, String url) {
        this.key = key;
        this.url = url;
    }
}
