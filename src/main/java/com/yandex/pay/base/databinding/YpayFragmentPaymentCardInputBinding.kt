/*
 * Binds the card input screen's layout to typed view references. bind takes the inflated root,
 * casts it to InterceptTouchConstraintLayout and looks up each child by id, passing the views in
 * constructor order. The constructor only stores them, so every lookup happens once in bind and
 * callers then read the fields directly.
 */
package com.yandex.pay.base.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import bottombar.AgreementBottomBar
import cardinput.CardInputView
import com.yandex.pay.base.presentation.views.popup.InterceptTouchConstraintLayout
import com.yandex.pay.base.presentation.views.popup.PopupNfcHint
import io.fitbase.jfoursevenfoursevennine.R
import summaryview.SummaryView

/** The views of ypay_fragment_payment_card_input. */
class YpayFragmentPaymentCardInputBinding(
    val root: InterceptTouchConstraintLayout,
    val ypayAvatar: ImageView,
    val ypaySummaryView: SummaryView,
    val ypayCardInputView: CardInputView,
    val ypayAvatarHandler: View,
    val ypayLogo: View,
    val ypayCardInputStateTextView: View,
    val ypayClose: View,
    val ypayBottomBar: AgreementBottomBar,
    val ypayCardErrorTextView: TextView,
    val ypayNfcButton: PopupNfcHint,
) {
    companion object {
        /**
         * requireViewById throws IllegalArgumentException when an id is absent, and a view of the
         * wrong type fails the cast, so a layout missing any of these views fails here rather than
         * later.
         */
        @JvmStatic
        fun bind(view: View) = YpayFragmentPaymentCardInputBinding(
            view as InterceptTouchConstraintLayout,
            view.requireViewById(R.id.ypay_avatar),
            view.requireViewById(R.id.ypay_summary_view),
            view.requireViewById(R.id.ypay_card_input),
            view.requireViewById(R.id.ypay_avatar_handler),
            view.requireViewById(R.id.ypay_logo),
            view.requireViewById(R.id.ypay_card_input_state_text_view),
            view.requireViewById(R.id.ypay_close),
            view.requireViewById(R.id.ypay_bottom_bar),
            view.requireViewById(R.id.ypay_card_error_text_view),
            view.requireViewById(R.id.ypay_nfc_button),
        )
    }
}
