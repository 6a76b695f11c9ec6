package payment.token;

import com.facebook.react.views.text.z_2;

/**
 * This constructor always sets kind to 1, so toString wraps the text, for example "abc" becomes
 * "<abc>".
 */
public final class BracketedText {

    public final int kind;

    public final String text;

    public BracketedText(String text) {
        this.kind = 1;
        this.text = text;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                return z_2.k(new StringBuilder("<"), this.text, '>');
            default:
                return super.toString();
        }
    }
}
