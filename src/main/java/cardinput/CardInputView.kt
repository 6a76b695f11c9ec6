/*
 * Inflates the card form into a vertical LinearLayout and exposes its number, expiry and CVV
 * EditTexts through small wrapper classes. The owner pushes state in: setCardData rewrites a field
 * only when its digits differ, setInputMode picks mode 1 (all typed) or mode 2 (read card), and
 * setErrors, setLocked and the show methods set colours and enabled state. focusInput reads the
 * numberComplete flag kept by the last setCardData, so it should follow that call.
 * setOnSubmitAction supplies what the Done key on the CVV runs.
 */
package cardinput

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.cardnetwork.SeparatorSpan
import io.fitbase.jfoursevenfoursevennine.R

/** The card form: number (with a clear icon and the NFC button), expiry and CVV. */
class CardInputView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    class NumberBinding(val numberInput: EditText, val endIcon: ImageView)
    class NumberInput(val binding: NumberBinding)
    class ExpiryBinding(val expiryDateInput: EditText)

    class ExpiryInput(val binding: ExpiryBinding) {
        /** Shows the typed MMYY as "MM / YY": the separator is drawn after the month. */
        fun setup() {
            binding.expiryDateInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable) {
                    s.getSpans(0, s.length, SeparatorSpan::class.java).forEach(s::removeSpan)
                    // Old separator spans are removed first so there is never more than one. A new
                    // span goes on the second character only once a third exists, so "12" shows no
                    // separator and "123" does.
                    if (s.length > 2) s.setSpan(SeparatorSpan(), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            })
        }
    }

    class CvvBinding(val ypayCvnInputText: EditText)
    class CvvInput(val binding: CvvBinding)

    val cardNumberInput: NumberInput
    val cardExpirationDateInput: ExpiryInput
    val cardCvvInput: CvvInput
    private val nfcIcon: ImageView
    /**
     * Starts at 1 until setInputMode changes it. Only the value 1 is tested, so any other value
     * behaves like mode 2.
     */
    private var inputMode = 1
    private var numberComplete = false
    private var submitAction: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.ypay_view_card_input, this)
        cardNumberInput = NumberInput(NumberBinding(findViewById(R.id.ypay_card_number_input)!!, findViewById(R.id.ypay_card_end_icon)!!))
        cardExpirationDateInput = ExpiryInput(ExpiryBinding(findViewById(R.id.ypay_expiry_date_input)!!))
        cardCvvInput = CvvInput(CvvBinding(findViewById(R.id.ypay_cvn_input_text)!!))
        nfcIcon = findViewById(R.id.ypay_card_nfc_icon)!!
        // The listener returns true only for the Done action, consuming it. When no submit action
        // is set, Done does nothing else.
        cardCvvInput.binding.ypayCvnInputText.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) submitAction?.invoke() }
        }
    }

    private val number get() = cardNumberInput.binding.numberInput
    private val expiry get() = cardExpirationDateInput.binding.expiryDateInput
    private val cvv get() = cardCvvInput.binding.ypayCvnInputText

    fun setLocked(locked: Boolean) {
        listOf(number, expiry, cvv, nfcIcon, cardNumberInput.binding.endIcon).forEach { it.isEnabled = !locked }
    }

    fun setupNfc(isSupported: Boolean, onClick: () -> Unit) {
        nfcIcon.isVisible = isSupported
        nfcIcon.setOnClickListener { onClick() }
    }

    /** Puts the card's fields in place; a field whose digits already match is left as typed. */
    fun setCardData(data: CardInputData) {
        // The number is shown in groups of four, so "4111111111111111" becomes "4111 1111 1111
        // 1111". update compares digits only, so the spaces never count as a change.
        update(number, data.number, data.number.chunked(4).joinToString(" "))
        update(expiry, data.expiry, data.expiry)
        update(cvv, data.cvv, data.cvv)
        numberComplete = data.isNumberComplete
        // The clear icon shows only for a non-empty number in mode 1.
        cardNumberInput.binding.endIcon.isVisible = data.number.isNotEmpty() && inputMode == 1
    }

    private fun update(field: EditText, digits: String, shown: String) {
        // Because only the digits are compared, the state echoing back what the user just typed
        // leaves the text alone and does not jump the cursor.
        if (field.text.toString().filter(Char::isDigit) != digits) {
            field.setText(shown)
            // After a replacement, the cursor goes to the end.
            field.setSelection(field.length())
        }
    }

    fun setOnSubmitAction(action: (() -> Unit)?) {
        submitAction = action
    }

    /** 1: everything is typed; 2: number and expiry come from a read card. */
    fun setInputMode(mode: Int) {
        inputMode = mode
    }

    fun showEditableFields() {
        number.isEnabled = true
        expiry.isEnabled = true
    }

    fun showReadOnlyFields() {
        number.isEnabled = false
        expiry.isEnabled = false
        // Unlike showEditableFields, the reverse call does not restore the clear icon; the next
        // setCardData decides whether it shows.
        cardNumberInput.binding.endIcon.isVisible = false
    }

    /** Focuses the first field still to fill (in mode 2, the CVV): the number until it is complete, as the form's data says. */
    fun focusInput() {
        val field = when {
            inputMode == 1 && !numberComplete -> number
            // In mode 1, once the number is complete, fewer than 4 characters in the expiry send
            // focus there. Otherwise the CVV is chosen.
            inputMode == 1 && expiry.length() < 4 -> expiry
            else -> cvv
        }
        // A field that already has focus is left alone, and a disabled one, such as when the form
        // is locked, is never focused.
        if (!field.hasFocus() && field.isEnabled) field.requestFocus()
    }

    /** Shows the fields in error in the error colour. */
    fun setErrors(fields: Set<CardField>) {
        // The colours are read from resources on every call.
        val error = ContextCompat.getColor(context, R.color.ypay_text_negative)
        val normal = ContextCompat.getColor(context, R.color.ypay_text_primary)
        number.setTextColor(if (CardField.NUMBER in fields) error else normal)
        expiry.setTextColor(if (CardField.EXPIRY in fields) error else normal)
        cvv.setTextColor(if (CardField.CVV in fields) error else normal)
    }

}
