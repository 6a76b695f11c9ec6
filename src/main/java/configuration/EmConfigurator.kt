package configuration

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import button.YPayButtonColorScheme
import databinding.YpayViewPayButtonBinding
import imageext.setImage
import io.fitbase.jfoursevenfoursevennine.R
import kotlin.jvm.internal.j_2
import model.Card
import settings.AppearanceSettings
import strings.TextUtils
import util.ContextUtils

/** Lays out the pay button's content for a colour scheme (its int code) and the app's appearance. */
abstract class EmConfigurator(val binding: YpayViewPayButtonBinding) {
    var colorScheme: Int = j_2.p0(YPayButtonColorScheme.AUTO)
    var appearance: AppearanceSettings = AppearanceSettings.current()

    val context: Context get() = binding.root.context

    val isDarkTheme: Boolean
        get() = when (colorScheme) {
            j_2.p0(YPayButtonColorScheme.DARK) -> true
            j_2.p0(YPayButtonColorScheme.LIGHT) -> false
            else -> appearance.isDark(context)
        }

    companion object {
        /** The avatar at [avatar] (a URL), [size] square, [margin] away from the logo. */
        @JvmStatic
        fun bindAvatar(binding: YpayViewPayButtonBinding, avatar: String?, @DimenRes size: Int, @DimenRes margin: Int) {
            val resources = binding.root.resources
            binding.ypayAvatar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                width = resources.getDimensionPixelSize(size)
                height = width
                marginStart = resources.getDimensionPixelSize(margin)
            }
            binding.ypayAvatar.setImage(avatar, R.drawable.ypay_ic_avatar_placeholder)
        }
    }
}

/** The configurator of the pay button: shows the parts a state needs and fills them. */
class EmAnimator(binding: YpayViewPayButtonBinding) : EmConfigurator(binding) {

    fun updateVisibility(
        showLogo: Boolean = false,
        showText: Boolean = false,
        showAvatar: Boolean = false,
        showCardNumber: Boolean = false,
        showLoader: Boolean = false,
        showError: Boolean = false,
        binding: YpayViewPayButtonBinding = this.binding,
    ) {
        binding.ypayLogo.isVisible = showLogo
        binding.ypayText.isVisible = showText
        binding.ypayAvatar.isVisible = showAvatar
        binding.ypayCardNumber.isVisible = showCardNumber
        binding.ypayLoader.isVisible = showLoader
        binding.ypayError.isVisible = showError
    }

    fun bindError(binding: YpayViewPayButtonBinding, @StringRes text: Int, @StyleRes style: Int) {
        TextViewCompat.setTextAppearance(binding.ypayError, style)
        binding.ypayError.setText(text)
        binding.ypayError.setTextColor(context.getColor(R.color.ypay_text_negative))
    }

    /** The logo, taller for wider buttons ([variant] 1 MIN to 5 MAX), [margin] after the text (none alone). */
    fun bindLogo(binding: YpayViewPayButtonBinding, @DimenRes margin: Int?, variant: Int) {
        val resources = binding.root.resources
        binding.ypayLogo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = (resources.displayMetrics.density * (12 + 4 * variant)).toInt()
            width = height
            marginStart = if (margin == null) 0 else resources.getDimensionPixelSize(margin)
        }
    }

    /** The word before the logo ([variant] 0), or the text alone: "Pay" when narrow (1-2), "Quick pay" when wider (3-5). */
    fun bindText(binding: YpayViewPayButtonBinding, variant: Int, @StyleRes style: Int) {
        TextViewCompat.setTextAppearance(binding.ypayText, style)
        binding.ypayText.setText(if (variant >= 3) R.string.ypay_button_pay_quick else R.string.ypay_button_pay)
    }

    /** The card's last digits: 1 "•• 1234", 2 "•••• 1234", 3 with the network name before them. */
    fun bindCard(binding: YpayViewPayButtonBinding, card: Card?, @StyleRes style: Int, @DimenRes margin: Int, variant: Int) {
        val view = binding.ypayCardNumber
        if (card == null) {
            view.isVisible = false
            return
        }
        TextViewCompat.setTextAppearance(view, style)
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> { marginStart = view.resources.getDimensionPixelSize(margin) }
        val last4 = TextUtils.digitsOf(card.number).takeLast(4)
        val number = context.getString(if (variant == 1) R.string.ypay_card_last4_small else R.string.ypay_card_with_last4, last4)
        view.text = if (variant >= 3) ContextUtils.paymentSystemName(context, card.paymentSystem) + " " + number else number
    }
}
