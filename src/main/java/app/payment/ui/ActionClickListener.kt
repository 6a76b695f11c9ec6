/*
 * Handles a click on a delegate row according to an action code. Codes 0 and 2 call onClick on the
 * row's action holder, and 1 passes the row's contact to its contact handler. Any other code
 * copies the row's error code to the clipboard and reports the copy.
 */
package app.payment.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import bindings.ErrorCodeBinding
import cashback.SimpleActionHolder
import delegates.DelegateViewHolder
import io.fitbase.jfoursevenfoursevennine.R
import paymenterror.CopyCodeHolder

class ActionClickListener(val delegateBinding: DelegateViewHolder<*, *>, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.action) {
            0 -> {
                (this.delegateBinding.item as ActionHolder).onClick()
            }
            1 -> {
                val contactHolder = this.delegateBinding.item as ContactHolder
                contactHolder.onContactClick(contactHolder.contact)
            }
            2 -> {
                (this.delegateBinding.item as SimpleActionHolder).onClick()
            }
            else -> {
                // The clipboard entry is the code as plain text with an empty label. onCopied then
                // receives the copy-code message as a string resource id, not as text.
                val systemService = (this.delegateBinding.viewBinding as ErrorCodeBinding).root.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val copyCodeHolder = this.delegateBinding.item as CopyCodeHolder
                systemService.setPrimaryClip(ClipData.newPlainText("", copyCodeHolder.code))
                copyCodeHolder.onCopied(R.string.ypay_payment_result_error_copy_code)
            }
        }
    }
}
