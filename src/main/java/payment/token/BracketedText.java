/*
 * Wraps a piece of text, and toString encloses it in angle brackets.
 */
package payment.token;

public final class BracketedText {

    public final int kind;

    public final String text;

    public BracketedText(String text) {
        // kind is always 1 here, so the text abc prints as <abc>.
        this.kind = 1;
        this.text = text;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                return "<" + this.text + '>';
            default:
                return super.toString();
        }
    }
}
