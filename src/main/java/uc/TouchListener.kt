package uc

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.AddCardFragment

/** The clear icon at the end of the card number: a tap clears the number. */
class TouchListener(private val fragment: AddCardFragment, kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) fragment.viewModel.onClearCardNumber()
        return true
    }
}
