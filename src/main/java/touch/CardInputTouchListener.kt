package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import pay.cardinput2.CardInputFragment

/** The clear icon at the end of the card number: a tap clears the number. */
class CardInputTouchListener(private val fragment: CardInputFragment, kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) fragment.cardInputViewModel().onClearCardNumber()
        return true
    }
}
