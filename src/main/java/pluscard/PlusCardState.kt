package pluscard

import androidx.annotation.DrawableRes
import io.fitbase.jfoursevenfoursevennine.R

/** What a plus card is: active (can be chosen), to be opened, or failed to load. */
interface PlusCardStatus

object PlusCardStatusActive : PlusCardStatus

/** The card's logo ([url], [placeholder] until it loads) and status. */
data class PlusCardContent(val url: String?, @DrawableRes val placeholder: Int, val status: PlusCardStatus)

data class PlusCardState(val content: PlusCardContent, val selected: Boolean) {
    companion object {
        @JvmField
        val DEFAULT = PlusCardState(PlusCardContent(null, R.drawable.ypay_ic_card_placeholder, PlusCardStatusActive), false)
    }
}
