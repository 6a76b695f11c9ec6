/*
 * Fills one list row from the item held by a view holder, and kind chooses the layout: 0 is a
 * contact row with three text lines, 1 is a card row with a radio icon, and any other value is a
 * carousel card. Each branch first attaches a CardClickListener tagged with its own kind number,
 * then copies the texts and logo from the item. The card branches then turn the item's state
 * ordinal into a drawable and return early for states they do not handle.
 */
package cards

import com.facebook.react.uimanager.b0_2

import io.fitbase.jfoursevenfoursevennine.R

import cardmodels.CardItem

import contactitems.ContactItem

import kotlin.jvm.internal.Lambda

import databinding.ContactItemBinding

import cardviews.CardItemViewBinding
import cardviews.CarouselCardViewBinding

import adapter.BindingViewHolder

import enums.NodeTypes

import images.ByteUtils
import androidx.appcompat.content.res.AppCompatResources

/**
 * Acts as a one-argument function, so it can be handed to code that expects a list callback;
 * holder and onClick stay fixed across calls.
 */
class CardItemBinder(val kind: Int, val holder: BindingViewHolder, val onClick: Function1<Any?, Unit>) : Lambda<Unit>(1), Function1<List<*>, Unit> {

    override fun invoke(list: List<*>) {
        bind(list)
    }

    fun bind(list: List<*>) {
        when (kind) {
            0 -> {
                (holder.binding as ContactItemBinding).root.setOnClickListener(CardClickListener(0, holder, onClick))
                val binding = holder.binding as ContactItemBinding
                b0_2.T(binding.ypayItemTitle, (holder.getItem() as ContactItem).title)
                b0_2.T(binding.ypayItemSubtitle, (holder.getItem() as ContactItem).subtitle)
                b0_2.T(binding.ypayItemThirdTitle, (holder.getItem() as ContactItem).thirdTitle)
            }
            1 -> {
                val binding = holder.binding as CardItemViewBinding
                binding.root.setOnClickListener(CardClickListener(1, holder, onClick))
                val card = (holder.getItem() as CardItem).card
                val context = holder.context
                // The string resource takes the card's last four digits as its format argument.
                binding.cardNumber.text = context.getString(R.string.ypay_card_with_last4, card.last4)
                ByteUtils.loadLogo(binding.ypayCardLogo, card.artwork?.url, card.paymentSystem)
                val description = card.name
                // Ordinal 0 shows a checked radio and 1 an unchecked one. Ordinal 2 shows a locked
                // radio and wraps the card name in the not-accepted text. Any other ordinal
                // returns before the description or icon is touched, leaving both as they were.
                val icon = when (NodeTypes.ordinalOf((holder.getItem() as CardItem).state)) {
                    0 -> {
                        binding.cardDescription.text = description
                        R.drawable.ypay_ic_card_item_radio_checked
                    }
                    1 -> {
                        binding.cardDescription.text = description
                        R.drawable.ypay_ic_card_item_radio_not_checked
                    }
                    2 -> {
                        binding.cardDescription.text = context.getString(R.string.ypay_shop_not_accept_card, description)
                        R.drawable.ypay_ic_card_item_radio_locked
                    }
                    else -> return
                }
                binding.radioIcon.setImageDrawable(AppCompatResources.getDrawable(context, icon))
            }
            else -> {
                val binding = holder.binding as CarouselCardViewBinding
                binding.container.setOnClickListener(CardClickListener(2, holder, onClick))
                // This branch reads the short last-four string through the holder, and it fetches
                // the item again for each field.
                val s = holder.getString(R.string.ypay_card_last4_small, (holder.getItem() as CardItem).card.last4)
                binding.cardNumber.text = s
                binding.cardDescription.text = (holder.getItem() as CardItem).card.name
                val artwork = (holder.getItem() as CardItem).card.artwork
                ByteUtils.loadLogo(binding.ypayCarouselCardLogo, artwork?.url, (holder.getItem() as CardItem).card.paymentSystem)
                // Only ordinal 0 (selected background) and ordinal 1 (plain background) are
                // handled; any other state returns before the container background is set.
                val background = when (NodeTypes.ordinalOf((holder.getItem() as CardItem).state)) {
                    0 -> R.drawable.ypay_box_main_container_selected
                    1 -> R.drawable.ypay_box_main_container
                    else -> return
                }
                binding.container.background = AppCompatResources.getDrawable(holder.context, background)
            }
        }
    }
}
