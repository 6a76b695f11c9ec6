/*
 * A compact Plus card that shows a logo and, depending on the PlusCardState status, either a
 * selection background or a subtitle row with text and an arrow icon. bind redraws the views for
 * Active, Open and Error, then stores the state. Init inflates the layout, adds it, creates the
 * binding and binds PlusCardState.DEFAULT, so the lateinit state is set. Unlike the large card,
 * selection is shown by swapping the container background rather than by a radio icon.
 */
package com.yandex.pay.core.widgets.plus.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import bindings.SmallPlusCardBinding
import imageext.setImage
import imageext.setImageRes
import io.fitbase.jfoursevenfoursevennine.R
import pluscard.PlusCardState
import pluscard.PlusCardStatusActive
import plusstatus.PlusCardStatusError
import plusstatus.PlusCardStatusOpen

@Suppress("PropertyName", "VariableNaming")
class SmallPlusCardView(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    private lateinit var state: PlusCardState
    private val binding: SmallPlusCardBinding

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.ypay_view_plus_card_small,
            this,
            false
        )

        // Added before binding, and the binding wraps the same inflated root.
        this.addView(view)

        this.binding = SmallPlusCardBinding.bind(view)

        this.bind(PlusCardState.DEFAULT)

    }

    /**
     * Each branch sets only the views it lists. Any other status hits else and leaves every view
     * as before, though the logo above is always reloaded.
     */
    fun bind(state: PlusCardState) {
        with(binding) {
            this.ypayPlusCardSmallLogo.setImage(
                state.content.url,
                state.content.placeholder
            )

            val plusCardSmallState = state.content.status

            val webStyleItem = plusCardSmallState is PlusCardStatusActive


            if (webStyleItem) {
                this.ypayPlusCardSmallBadge.isVisible = false
                this.ypayPlusCardSmallContainerSubtitle.isVisible = false

                // For example, selected true gives ypay_box_main_container_selected, and false
                // gives the plain ypay_box_main_container, which Open and Error also use.
                this.ypayPlusCardSmallBackground.background = AppCompatResources.getDrawable(
                    context,
                    if (state.selected) {
                        R.drawable.ypay_box_main_container_selected
                    } else {
                        R.drawable.ypay_box_main_container
                    }
                )
            } else {

                when (plusCardSmallState) {
                    PlusCardStatusOpen -> {
                        this.ypayPlusCardSmallBackground.background = AppCompatResources.getDrawable(
                                context,
                                R.drawable.ypay_box_main_container
                            )


                        this.ypayPlusCardSmallBadge.isVisible = false
                        // Both the container and the subtitle inside it are made visible, since an
                        // earlier Active bind hides the container.
                        this.ypayPlusCardSmallContainerSubtitle.isVisible = true

                        this.ypayPlusCardSmallSubtitle.apply {
                            isVisible = true
                            text = this@SmallPlusCardView
                                .getContext()
                                .getString(R.string.ypay_open)

                            // The text color is set each time because an earlier Error bind may
                            // have left the subtitle in the negative color.
                            setTextColor(this@SmallPlusCardView.context.getColor(R.color.ypay_default_500))
                        }

                        this.ypayPlusCardSmallSubtitleIco.apply {
                            isVisible = true
                            setImageRes(
                                R.drawable.ypay_ic_arrow,
                            )
                        }
                    }

                    // Uses the same background, container visibility and arrow icon as Open, but
                    // shows the error message in the negative color.
                    PlusCardStatusError -> {

                        this.ypayPlusCardSmallBackground.background = AppCompatResources.getDrawable(
                                context,
                                R.drawable.ypay_box_main_container
                            )

                        this.ypayPlusCardSmallContainerSubtitle.isVisible = true

                        this.ypayPlusCardSmallSubtitle.apply {
                            isVisible = true
                            text = this@SmallPlusCardView.context.getString(R.string.ypay_something_wrong)
                            setTextColor(this@SmallPlusCardView.context.getColor(R.color.ypay_text_negative))
                        }

                        this.ypayPlusCardSmallSubtitleIco.apply {
                            isVisible = true
                            setImageRes(
                                R.drawable.ypay_ic_arrow,
                            )
                        }
                    }

                    else -> Unit
                }
            }

            // Saved after the views are updated; bind is the only writer of this field.
            this@SmallPlusCardView.state = state
        }
    }

    /**
     * The listener goes on the inner container, not the root, and replaces any earlier one; the
     * handler receives this view.
     */
    fun setup(cardSelectionHandler: (SmallPlusCardView) -> Unit) {
        this.binding.ypayPlusCardSmallContainer
            .setOnClickListener { cardSelectionHandler(this) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
