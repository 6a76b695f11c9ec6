/*
 * Works as a two-argument function whose behaviour is fixed by kind. Kinds 1 and 2, and any kind
 * other than 0 to 3, take a LayoutInflater and a parent ViewGroup, inflate an item layout, wrap it
 * in a view binding around one required child view and pass callback to that view's setup. Kinds 0
 * and 3 take a key String and a Bundle, read one Parcelable from the Bundle and call callback with
 * it directly. So the same callback is either wired into a view or invoked once with a result.
 */
package app.pay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import carousel.CarouselPlusCardBinding
import com.yandex.pay.core.widgets.payments.BasePaymentView
import com.yandex.pay.core.widgets.plus.card.DefaultPlusCardView
import com.yandex.pay.core.widgets.plus.card.SmallPlusCardView
import databinding.PaymentMethodsBinding
import databinding.PlusCardBinding
import io.fitbase.jfoursevenfoursevennine.R
import androidx.viewbinding.ViewBindings
import results.NfcResult

class BindingLambda(
    private val kind: Int,
    private val callback: (Any) -> Unit,
) : (Any?, Any?) -> Any?  {

    /**
     * Calls callback only when the Bundle holds a non-null entry under the fixed key. Kind 0 reads
     * NfcFragmentArguments. The else branch reads NfcResult, and the only other kind that invoke
     * sends here is 3.
     */
    private fun deliverResult(bundle: Bundle, requestKey: String) {
        when (kind) {
            // runCatching catches any exception from reading the Bundle or from callback and
            // discards it. The else branch has no such guard, so its exceptions reach the caller
            // of invoke.
            0 -> runCatching {
                val key: String = "nfc_fragment_bundle_key"
                // The typed getParcelable overload is deprecated on newer API levels, and this
                // only silences that warning.
                @Suppress("DEPRECATION")
                val parcelable = bundle.getParcelable<NfcFragmentArguments>(key)
                if (parcelable != null) {
                    callback(parcelable)
                }
            }

            else -> {
                val key: String = "BUNDLE_RESULT_KEY"
                @Suppress("DEPRECATION")
                val value = bundle.getParcelable<NfcResult>(key)
                if (value != null) {
                    callback(value)
                }
            }
        }
    }

    /**
     * For view kinds, p1 must be the LayoutInflater and p2 the parent ViewGroup. For kinds 0 and
     * 3, p1 must be the key String and p2 the Bundle. A wrong type throws ClassCastException. The
     * result is the new binding, or Unit for kinds 0 and 3.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            1 -> {
                // With attachToRoot false, the parent supplies only layout parameters, and whoever
                // receives the binding must attach its root.
                val itemView = (p1 as LayoutInflater).inflate(
                    R.layout.ypay_item_payment_default_methods,
                    p2 as ViewGroup,
                    /* attachToRoot = */ false,
                )
                // findChildViewById yields null when the id is absent under itemView. The elvis
                // then throws with the resource name, so a layout that lacks the view fails right
                // at inflation.
                val basePaymentMethods = ViewBindings.findChildViewById(itemView, R.id.ypay_base_payment_methods) as BasePaymentView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(
                            R.id.ypay_base_payment_methods
                        )
                    )
                // The root cast requires the layout's root to be a FrameLayout. also still returns
                // the binding after setup(callback) has wired the view.
                PaymentMethodsBinding(itemView as FrameLayout, basePaymentMethods).also {
                    basePaymentMethods.setup(callback)
                }
            }

            2 -> {
                val itemView = (p1 as LayoutInflater).inflate(
                    R.layout.ypay_item_payment_default_plus_card,
                    p2 as ViewGroup,
                    /* attachToRoot = */ false,
                )
                val basePlusCard = ViewBindings.findChildViewById(itemView, R.id.base_plus_card) as DefaultPlusCardView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(
                            R.id.base_plus_card
                        )
                    )
                PlusCardBinding(itemView as ConstraintLayout, basePlusCard).also {
                    basePlusCard.setup(callback)
                }
            }

            0, 3 -> {
                deliverResult(
                    requestKey = p1 as String,
                    bundle = p2 as Bundle,
                )
                // An explicit Unit is the value returned for kinds 0 and 3.
                Unit
            }
            else -> {
                // Every kind that is not 0, 1, 2 or 3 ends up here, including negative or unknown
                // values.
                val itemView = (p1 as LayoutInflater).inflate(
                    R.layout.ypay_carousel_plus_card_delegate,
                    p2 as ViewGroup,
                    /* attachToRoot = */ false,
                )
                val smallPlusCard = ViewBindings.findChildViewById(itemView, R.id.ypay_small_plus_card) as SmallPlusCardView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + itemView.resources.getResourceName(
                            R.id.ypay_small_plus_card
                        )
                    )
                CarouselPlusCardBinding(itemView as FrameLayout, smallPlusCard).also {
                    smallPlusCard.setup(callback)
                }
            }
        }
    }
}
