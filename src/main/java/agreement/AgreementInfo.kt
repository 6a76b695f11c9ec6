package agreement

/** Which agreement goes with the card: only [Kind.NONE] shows no agreement text. */
data class AgreementInfo(val kind: Kind, val link: String? = null) {
    enum class Kind { TERMS, TERMS_AND_OFFER, OFFER, NONE }

    companion object {
        @JvmField
        val DEFAULT = AgreementInfo(Kind.TERMS)
    }
}
