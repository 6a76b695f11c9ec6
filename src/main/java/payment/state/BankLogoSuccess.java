/*
 * Payment state that carries a possibly null BankLogo and is compared by that logo's value.
 */
package payment.state;

import app.model.BankLogo;
import kotlin.jvm.internal.Intrinsics;

public final class BankLogoSuccess implements PaymentState {
    public final BankLogo bankLogo;

    public BankLogoSuccess(BankLogo bankLogo) {
        this.bankLogo = bankLogo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof BankLogoSuccess) && Intrinsics.areEqual(this.bankLogo, ((BankLogoSuccess) other).bankLogo);
    }

    @Override
    public final int hashCode() {
        BankLogo bankLogo = this.bankLogo;
        // A null logo hashes to 0, which matches the null-safe equals.
        if (bankLogo == null) {
            return 0;
        }
        return bankLogo.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as Success(...) just like PaymentSuccess, so in logs the two differ only by the
        // field name bankLogo.
        return "Success(bankLogo=" + this.bankLogo + ')';
    }
}
