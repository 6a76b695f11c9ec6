/*
 * A large Plus card that inflates its layout, then redraws the logo, button, cashback badge,
 * subline and radio accessory from a PlusCardState on every bind. Active status shows only the
 * radio icon, checked or unchecked by selection. Open and Error both show the button with
 * different text, and Error adds a red error subline. Init binds PlusCardState.DEFAULT, so the
 * lateinit state is set before construction ends, and setup attaches the click handler to the
 * root.
 */
package com.yandex.pay.core.widgets.plus.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import cardbindings.DefaultPlusCardBinding
import imageext.setImage
import io.fitbase.jfoursevenfoursevennine.R
import pluscard.PlusCardState
import pluscard.PlusCardStatusActive
import plusstatus.PlusCardStatusError
import plusstatus.PlusCardStatusOpen

@Suppress("PropertyName", "VariableNaming")
class DefaultPlusCardView(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    private lateinit var state: PlusCardState
    private val binding: DefaultPlusCardBinding

    init {
        // Inflated against this view for its layout params but not attached, then added by also;
        // the binding is made from the same inflated root.
        binding = LayoutInflater.from(context).inflate(
            R.layout.ypay_view_plus_card_big,
            this,
            false
        ).also { addView(it) }

            .run {
                DefaultPlusCardBinding.bind(this)
            }

        context.getColor(
            R.color.ypay_text_plus_text_start
        )
        context.getColor(
            R.color.ypay_text_plus_text_end
        )

        this.bind(PlusCardState.DEFAULT)
    }

    /**
     * Only the views listed for the matching case are changed. A status that is not Active, Open
     * or Error falls to else and leaves every view as the previous bind left it, although the logo
     * is still reloaded.
     */
    fun bind(state: PlusCardState) {
        with(this.binding) {
            this.ypayCardPlusLogo.setImage(
                state.content.url,
                state.content.placeholder
            )

            val plusCardState = state.content.status

            val webStyleItem = plusCardState is PlusCardStatusActive

            if (webStyleItem) {
                this.ypayPlusCardButton.isVisible = false
                this.ypayCashbackBadge.isVisible = false
                this.ypayPlusCardSublineText.isVisible = false
                this.ypayPlusCardRadioAccessoryState.isVisible = true

                // For example, selected true shows ypay_ic_card_item_radio_checked, and false
                // shows the not-checked drawable.
                this.ypayPlusCardRadioAccessoryState.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        if (state.selected)
                            R.drawable.ypay_ic_card_item_radio_checked
                        else
                            R.drawable.ypay_ic_card_item_radio_not_checked
                    )
                )
            } else {
                when (plusCardState) {
                    PlusCardStatusOpen -> {
                        this.ypayPlusCardButton.isVisible = true
                        this.ypayPlusCardRadioAccessoryState.isVisible = false

                        this.ypayPlusCardButton.isVisible = true

                        this.ypayCardPlusButtonText.text = (this@DefaultPlusCardView
                            .resources
                            .getString(R.string.ypay_open))

                        this.ypayCashbackBadge.isVisible = false
                        this.ypayPlusCardSublineText.isVisible = false
                    }

                    PlusCardStatusError -> {
                        this.ypayPlusCardRadioAccessoryState.isVisible = false

                        this.ypayPlusCardButton.isVisible = true

                        ypayCardPlusButtonText.text = context
                            .getString(R.string.ypay_reload)


                        // The subline's color is set to negative here, and the Open branch only
                        // hides the subline without resetting its color.
                        this.ypayPlusCardSublineText.apply {
                            setTextColor(
                                this@DefaultPlusCardView.context.getColor(R.color.ypay_text_negative)
                            )

                            text = this@DefaultPlusCardView.context.getString(R.string.ypay_something_wrong)
                            isVisible = true
                        }


                        this.ypayCashbackBadge.isVisible = false
                    }

                    else -> Unit
                }
            }



            // Stored after the views are updated; bind is the only writer of this field.
            this@DefaultPlusCardView.state = state
        }
    }

    /**
     * Each call replaces the root's click listener, and the handler receives this card view.
     */
    fun setup(onClickAction: (FrameLayout) -> Unit) {
        this.binding.root.setOnClickListener { onClickAction(this) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
