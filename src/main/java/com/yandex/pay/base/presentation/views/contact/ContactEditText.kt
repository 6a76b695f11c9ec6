package com.yandex.pay.base.presentation.views.contact

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import io.fitbase.jfoursevenfoursevennine.R
import yl.FieldState
import yl.InvalidFieldState

/** A contact field: the input (hint and input type from XML) with its error message below. */
class ContactEditText(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val input = EditText(context)
    private val error = TextView(context)
    private var fieldHandler: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        val values = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint, android.R.attr.inputType))
        input.hint = values.getText(0)
        input.inputType = values.getInt(1, InputType.TYPE_CLASS_TEXT)
        values.recycle()
        input.imeOptions = EditorInfo.IME_ACTION_NEXT
        input.doAfterTextChanged { fieldHandler?.invoke(it.toString()) }
        error.setTextColor(ContextCompat.getColor(context, R.color.ypay_contact_field_error))
        error.isVisible = false
        addView(input, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(error, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /** Gets the text after each edit. */
    fun setFieldHandler(handler: (String) -> Unit) {
        fieldHandler = handler
    }

    /** The keyboard's action: done for the last field, next otherwise. */
    fun setDoneAction(done: Boolean) {
        input.imeOptions = if (done) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
    }

    fun setState(state: FieldState) {
        // Only a different text is written back, so typing keeps its cursor.
        if (input.text.toString() != state.text) input.setText(state.text)
        val message = (state.validation as? InvalidFieldState)?.message
        error.text = message
        error.isVisible = message != null
    }
}
