package announcement

import androidx.annotation.StringRes

/** A side effect: the screen reads [message] out to accessibility services. */
data class Announcement(@StringRes val message: Int)
