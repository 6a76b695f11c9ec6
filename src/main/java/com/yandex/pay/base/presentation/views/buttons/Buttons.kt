/*
 * Builds the screens' buttons in code. MainButton stacks a title and a progress bar and derives
 * what shows from one MainButtonState, so every change, whether from setState, setStatus or a
 * title copy, goes through the state setter. BackButtonView is a padded back icon. BottomBarView
 * wraps a MainButton and forwards its clicks to a replaceable lambda.
 */
package com.yandex.pay.base.presentation.views.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import buttonstate.ButtonState
import io.fitbase.jfoursevenfoursevennine.R

/** What the main button shows: its title and its state. */
data class MainButtonState(val title: String, val status: ButtonState = ButtonState.ENABLED)

/** The screens' primary button: a title (android:text in XML), or a spinner while loading. */
class MainButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val titleView = TextView(context)
    private val loader = ProgressBar(context)

    var state: MainButtonState = MainButtonState("")
        set(value) {
            // Each assignment redraws both children and enablement from the whole value; for
            // example, LOADING hides the title, shows the spinner and disables clicks, and any
            // status other than ENABLED disables.
            field = value
            titleView.text = value.title
            titleView.isVisible = value.status != ButtonState.LOADING
            loader.isVisible = value.status == ButtonState.LOADING
            isEnabled = value.status == ButtonState.ENABLED
        }

    init {
        setBackgroundResource(R.drawable.ypay_bg_main_button)
        minimumHeight = resources.getDimensionPixelSize(R.dimen.ypay_button_height)
        TextViewCompat.setTextAppearance(titleView, R.style.YPayTextAppearance_Text_M_Medium)
        titleView.setTextColor(context.getColor(R.color.ypay_static_white))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(loader, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Only android:text is read, as index 0 of the array; with no text the title starts empty.
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        // The property initializer does not run the setter, so this assignment is what first hides
        // the loader and applies the title.
        state = MainButtonState(attributes.getString(0).orEmpty())
        // recycle returns the TypedArray for reuse, so it must not be read afterwards.
        attributes.recycle()
    }

    fun setState(status: ButtonState) {
        state = state.copy(status = status)
    }

    /**
     * Same as setState; both change only the status and keep the title.
     */
    fun setStatus(status: ButtonState) = setState(status)
}

/** The back arrow of a screen's top bar. */
class BackButtonView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    init {
        setImageResource(R.drawable.ypay_ic_back)
        contentDescription = context.getString(R.string.ypay_back)
        // The same padding on all four sides adds space around the icon.
        val padding = resources.getDimensionPixelSize(R.dimen.ypay_grid_16)
        setPadding(padding, padding, padding, padding)
    }
}

/** A bottom bar holding the main button; [onClick] runs on its click. */
class BottomBarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Created without attributes, so its title is empty until setMainButtonTitle is called.
     */
    val mainButton = MainButton(context, null)

    /**
     * Null means clicks do nothing; the listener reads it on each click, so it can be replaced at
     * any time.
     */
    var onClick: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(mainButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        mainButton.setOnClickListener { onClick?.invoke() }
    }

    fun setMainButtonTitle(title: String) {
        // Copies the state so the current status, such as LOADING, is kept while the title
        // changes.
        mainButton.state = mainButton.state.copy(title = title)
    }
}
