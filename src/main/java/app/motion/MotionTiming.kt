package app.motion

import android.animation.TimeInterpolator
import android.animation.ValueAnimator

/** When and how one property animates. Interpolators count as equal when they are of the same class. */
class MotionTiming(@JvmField val delay: Long, @JvmField val duration: Long, @JvmField val interpolator: TimeInterpolator) {
    @JvmField var repeatCount = 0
    @JvmField var repeatMode = ValueAnimator.RESTART

    private fun key() = listOf(delay, duration, interpolator.javaClass, repeatCount, repeatMode)

    override fun equals(other: Any?) = other is MotionTiming && key() == other.key()

    override fun hashCode() = key().hashCode()

    override fun toString() =
        "MotionTiming{delay=$delay, duration=$duration, interpolator=${interpolator.javaClass.simpleName}, " +
            "repeatCount=$repeatCount, repeatMode=$repeatMode}"
}
