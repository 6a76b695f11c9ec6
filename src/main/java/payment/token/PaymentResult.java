/*
 * Parcelable marker for the outcomes returned by YPayTokenContract.parseResult: Cancelled, Failure
 * or PaymentSuccess.
 */
package payment.token;

import android.os.Parcelable;

public interface PaymentResult extends Parcelable {
}
