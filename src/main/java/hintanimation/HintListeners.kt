package hintanimation

import android.animation.Animator
import android.view.View
import com.yandex.pay.base.presentation.views.popup.PopupNfcHint

open class EmptyAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

/** Removes the hint once it has faded out, and lets it be hidden again after a later show. */
class HideHintListener(private val hint: PopupNfcHint) : EmptyAnimatorListener() {
    override fun onAnimationEnd(animation: Animator) {
        hint.visibility = View.GONE
        hint.canHide = true
    }
}
