package androidx.appcompat.widget

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.AddCardFragment
import com.yandex.pay.base.presentation.ypaybutton.plus.YandexPlusPointsView
import pay.cardinput2.CardInputFragment

/** Text watchers: 2 and 3 hand the typed CVV to the card screen's view model, 8 shows the plus-points pill only while it has text. */
class b3_2(private val target: Any, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        when (kind) {
            2 -> (target as AddCardFragment).viewModel.onCvvChanged(text)
            3 -> (target as CardInputFragment).cardInputViewModel().onCvvChanged(text)
            // The pay button puts the plus icon into the text itself; the pill shows only with text.
            else -> (target as YandexPlusPointsView).isVisible = text.isNotEmpty()
        }
    }
}
