package interpolator

import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

/** Starts fast and settles slowly: for moves within the screen. */
class EmphasizedInterpolator : FastOutSlowInInterpolator()

/** Speeds up to the end: for views leaving. */
class AccelerateInterpolatorCustom : FastOutLinearInInterpolator()

/** Slows down to the end: for views entering. */
class DecelerateInterpolatorCustom : LinearOutSlowInInterpolator()
