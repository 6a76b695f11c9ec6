package paymenterror

import androidx.annotation.StringRes

/** An error-code row; [onCopied] hears the message to show once the code is on the clipboard. */
class CopyCodeHolder(val code: String, private val copied: (Int) -> Unit) {
    fun onCopied(@StringRes message: Int) = copied(message)
}
