/*
 * Command that ends the flow by handing its result to the navigator's deliverResult. Equality
 * compares the stored result, and toString shows it.
 */
package navigation;

import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import payment.token.PaymentResult;

public final class Finish implements NavCommand {
    public final Parcelable result;

    /**
     * Takes a PaymentResult but stores it as the Parcelable that deliverResult expects.
     */
    public Finish(PaymentResult result) {
        this.result = result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Finish)) {
            return false;
        }
        Finish finish = (Finish) obj;
        if (!Intrinsics.areEqual(this.result, finish.result)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public final String toString() {
        return "Finish(result=" + this.result + ")";
    }
}
