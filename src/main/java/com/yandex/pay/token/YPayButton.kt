/*
 * Draws a pay button whose content depends on its width, its status, the payment method and a
 * color scheme, and reports analytics events to the state listener. A new state enters through the
 * companion functions into setState. setState stores the state, passes the scheme and appearance
 * to the configurator, then binds the plus-points line, the content for the current size range,
 * the text colors and the accessibility text. onSizeChanged picks the size range from the width
 * and reapplies the stored state before the next draw, and onMeasure enforces a minimum width.
 * applyBackground rebuilds the background from colorScheme and cornerRadius on attach and whenever
 * either property changes.
 */
package com.yandex.pay.token

import analytics.AnalyticsStateListener
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnPreDraw
import button.YPayButtonColorScheme
import button.YPayButtonOnClickListener
import com.bumptech.glide.e_2
import configuration.EmAnimator
import configuration.EmConfigurator
import databinding.YpayViewPayButtonBinding
import lazy.LazyValue
import app.analytics.events.PayButtonClickEvent
import app.analytics.events.PayEvent as PayButtonEvent
import gradient.PlusTextColors
import io.fitbase.jfoursevenfoursevennine.R
import kotlin.jvm.internal.j_2
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import mapping.ByteUtils
import model.Authorized
import model.AuthorizedCard
import model.ButtonStatus
import model.Card
import model.PayButtonSizeRange
import model.Unauthorized
import model.YPayButtonOnStateListener
import model.YPayButtonState
import payment.PaymentMethods
import plus.PlusPointsSize
import settings.AppearanceSettings
import strings.TextUtils
import util.ContextUtils
import views.ViewAnimator
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isGone

/**
 * Custom view that takes only a context and an attribute set, so it is built from XML or with
 * explicit attrs. Its defStyleAttr is fixed at 0, so styling comes only from the attrs given. All
 * display changes go through the stored state and size range, so nothing outside this class edits
 * the child views directly.
 */
public class YPayButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * Read when a state is set, when the view is attached and when it is clicked. Attach and state
     * reporting cast it to AnalyticsStateListener, while the click path reports only if it is one.
     */
    @JvmField
    var stateListener: YPayButtonOnStateListener? = null

    /**
     * Inflating with this view as the parent puts the layout's children straight into this
     * ConstraintLayout, and binding.root is this view.
     */
    private val binding = YpayViewPayButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Delegate behind configurator, built with two lambdas. One creates an EmAnimator over this
     * view's binding, and the other requests a new layout of the view.
     */
    private val configuratorDelegate = LazyValue({ EmAnimator(binding) }, { requestLayout() })

    /**
     * Every read in setState goes through the delegate above. setState later casts the value to
     * EmAnimator in each size branch.
     */
    private var configurator: EmConfigurator by configuratorDelegate

    /**
     * Starts at LARGE until the first onSizeChanged sets it from the real width. Until then,
     * states are bound with the LARGE layout.
     */
    private var sizeRange: PayButtonSizeRange = PayButtonSizeRange.LARGE

    /**
     * Smallest width in pixels, rounded from the dimension resource. onMeasure stretches any
     * smaller width up to this value.
     */
    private val minWidth = resources.getDimension(R.dimen.ypay_button_min_width).roundToInt()

    /**
     * Runs on the main thread and is cancelled in onDetachedFromWindow. Because of the
     * SupervisorJob, one failing child does not cancel the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Initial state is ready, unauthorized and without plus info. It is what onSizeChanged
     * reapplies if no state has been set yet.
     */
    private var state = YPayButtonState(ButtonStatus.READY, Unauthorized, null)

    /**
     * Read once from the YPayButton styleable: the attribute at index 0 is an ordinal into
     * YPayButtonColorScheme.values(), with 0 as the default.
     */
    var colorScheme: YPayButtonColorScheme = run {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.YPayButton, 0, 0)
        val schemeIndex = try {
            // The try/finally recycles the TypedArray even if reading fails, as Android requires
            // for obtained styled attributes.
            attributes.getInt(0, 0)
        } finally {
            attributes.recycle()
        }
        // An ordinal outside the enum, for example 5 when there are three schemes, makes getOrNull
        // return null, and construction fails with IllegalStateException.
        YPayButtonColorScheme.values().getOrNull(schemeIndex)
            ?: throw IllegalStateException("Unsupported color scheme: $schemeIndex")
    }
        set(value) {
            // Equal values return early, so setting the same scheme triggers no rebind and no new
            // background.
            if (field == value) return

            field = value
            // setState must run again because the configurator's color scheme and the text and
            // loader colors depend on the scheme.
            setState(state)
            applyBackground()
        }

    /**
     * Radius in pixels from the attribute at index 1 of the same styleable. If the attribute is
     * absent, it falls back to the ypay_corner_radius dimension.
     */
    var cornerRadius: Float = run {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.YPayButton, 0, 0)
        val defaultRadius = resources.getDimension(R.dimen.ypay_corner_radius)
        try {
            attributes.getDimension(1, defaultRadius)
        } finally {
            attributes.recycle()
        }
    }
        set(value) {
            // Setting an equal radius is a no-op. Otherwise only the background is rebuilt,
            // because the radius does not affect the content.
            if (field == value) return

            field = value
            applyBackground()
        }

    /**
     * Chooses the dark or light background drawable. LIGHT and DARK are fixed, while AUTO takes
     * its answer from e_2.v applied to the context resources.
     */
    private val backgroundRes: Int
        get() {
            val isDark = when (colorScheme) {
                YPayButtonColorScheme.AUTO -> e_2.v(context.resources)
                YPayButtonColorScheme.LIGHT -> false
                YPayButtonColorScheme.DARK -> true
            }

            return if (isDark) {
                R.drawable.ypay_bg_checkout_button_dark
            } else {
                R.drawable.ypay_bg_checkout_button_light
            }
        }

    /**
     * Setup at construction: clipToOutline lets the avatar be cut to its outline shape. Setting
     * the accessibility class to Button makes the root announced as a button. Building the
     * description from the initial state means the view is labelled before any state arrives.
     */
    init {
        binding.ypayAvatar.clipToOutline = true
        ViewAnimator.setAccessibilityClass(binding.root, Button::class.java)
        updateContentDescription()
    }

    /**
     * Central rebind: stores the state first, so later calls such as onSizeChanged and
     * updateContentDescription use it, and then rebuilds all visible content. It must run on the
     * main thread because it changes views directly.
     */
    private fun setState(state: YPayButtonState) {
        this.state = state

        // Local copies let one pass use a single configurator and size range. The scheme code and
        // current appearance are pushed into the configurator before any binding.
        val configurator = configurator
        val sizeRange = sizeRange
        val colorSchemeCode = j_2.p0(colorScheme)
        val appearance = AppearanceSettings.current()
        configurator.colorScheme = colorSchemeCode
        configurator.appearance = appearance
        val viewBinding = configurator.binding
        val status = state.status
        val plusInfo = state.plusInfo

        // Plus points are shown only for a ready button
        if (plusInfo != null && status == ButtonStatus.READY) {
            val plusView = viewBinding.ypayPlusText
            // MIN and SMALL use the short refund text and colors, and the wider ranges use the
            // full text and colors.
            val plusSize = when (sizeRange) {
                PayButtonSizeRange.MIN, PayButtonSizeRange.SMALL -> PlusPointsSize.SHORT
                PayButtonSizeRange.MEDIUM, PayButtonSizeRange.LARGE, PayButtonSizeRange.MAX -> PlusPointsSize.LARGE
            }
            val plusPoints = plusInfo.points
            // Zero or negative points hide the line, as do a missing icon, a non-ready status and
            // a null plusInfo.
            if (plusPoints > 0) {
                val plusIcon = plusView.plusIcon
                if (plusIcon != null) {
                    val text = when (plusSize) {
                        PlusPointsSize.SHORT ->
                            plusView.resources.getString(R.string.ypay_plus_points_refund_short, plusPoints)
                        PlusPointsSize.LARGE ->
                            plusView.resources.getString(R.string.ypay_plus_points_refund_full, plusPoints)
                    }
                    val iconSpan = ImageSpan(plusIcon, ImageSpan.ALIGN_BASELINE)
                    // The literal {icon} placeholder is six characters long, so the ImageSpan
                    // replaces exactly that substring. For example, a placeholder found at index 3
                    // gives a span from 3 to 9, drawn on the text baseline.
                    val iconIndex = text.indexOf("{icon}")
                    val spannable = SpannableString(text)
                    spannable.setSpan(iconSpan, iconIndex, iconIndex + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    val colors = when (plusSize) {
                        PlusPointsSize.SHORT -> PlusTextColors.shortColors
                        PlusPointsSize.LARGE -> PlusTextColors.largeColors
                    }
                    val plusBinding = plusView.binding
                    // e_2.J receives the text view, the spanned text and the size-specific colors.
                    // A layout is then requested so that the view measures the new text.
                    e_2.J(plusBinding.plusText, spannable, colors)
                    plusBinding.plusText.requestLayout()
                } else {
                    plusView.isGone = true
                }
            } else {
                plusView.isGone = true
            }
        } else {
            viewBinding.ypayPlusText.isGone = true
        }

        // Content of the button for the current width range
        val method = state.paymentMethod
        // Each range has its own branch for LOADING, ERROR and READY. In every range, LOADING
        // shows only the loader, and ERROR shows the error message with a style that grows with
        // the width.
        when (sizeRange) {
            PayButtonSizeRange.MIN -> {
                // The cast means the configurator must be an EmAnimator, which the delegate above
                // creates. Any other type would throw ClassCastException here.
                val sizeConfigurator = configurator as EmAnimator
                when (status) {
                    ButtonStatus.LOADING ->
                        sizeConfigurator.updateVisibility(showLoader = true, binding = sizeConfigurator.binding)
                    ButtonStatus.ERROR -> {
                        val contentBinding = sizeConfigurator.binding
                        sizeConfigurator.updateVisibility(showError = true, binding = contentBinding)
                        sizeConfigurator.bindError(
                            contentBinding,
                            R.string.ypay_button_error_message_short,
                            R.style.YPayTextAppearance_Text_XXS
                        )
                    }
                    ButtonStatus.READY -> {
                        val contentBinding = sizeConfigurator.binding
                        sizeConfigurator.updateVisibility(showLogo = true)
                        // The narrowest range shows only the logo when ready, whatever the payment
                        // method, and passes no spacing dimension.
                        sizeConfigurator.bindLogo(contentBinding, null, 1)
                    }
                }
            }
            PayButtonSizeRange.SMALL -> {
                val sizeConfigurator = configurator as EmAnimator
                when (status) {
                    ButtonStatus.LOADING ->
                        sizeConfigurator.updateVisibility(showLoader = true, binding = sizeConfigurator.binding)
                    ButtonStatus.ERROR -> {
                        sizeConfigurator.updateVisibility(showError = true, binding = sizeConfigurator.binding)
                        sizeConfigurator.bindError(
                            sizeConfigurator.binding,
                            R.string.ypay_button_error_message,
                            R.style.YPayTextAppearance_Text_XXS
                        )
                    }
                    ButtonStatus.READY -> {
                        val contentBinding = sizeConfigurator.binding
                        // From SMALL upwards the ready content depends on the payment method: text
                        // only when unauthorized, an avatar when authorized, and a card number for
                        // either card type. The integer passed to bindLogo and bindText grows by
                        // one per range, from 2 in SMALL to 5 in MAX.
                        when (method) {
                            is Unauthorized -> {
                                sizeConfigurator.updateVisibility(showText = true)
                                sizeConfigurator.bindText(contentBinding, 2, R.style.YPayTextAppearance_Text_S_Medium)
                            }
                            is Authorized -> {
                                sizeConfigurator.updateVisibility(showLogo = true, showAvatar = true)
                                sizeConfigurator.bindLogo(contentBinding, R.dimen.ypay_grid_12, 2)
                                EmConfigurator.bindAvatar(
                                    contentBinding,
                                    method.avatar,
                                    R.dimen.ypay_avatar_size_medium,
                                    R.dimen.ypay_grid_12
                                )
                            }
                            is Card, is AuthorizedCard -> {
                                sizeConfigurator.updateVisibility(showLogo = true, showCardNumber = true)
                                sizeConfigurator.bindLogo(contentBinding, R.dimen.ypay_grid_12, 2)
                                // PaymentMethods.cardOf extracts the card from either card
                                // variant. The final argument rises from 1 in SMALL and MEDIUM to
                                // 2 in LARGE and 3 in MAX.
                                sizeConfigurator.bindCard(
                                    sizeConfigurator.binding,
                                    PaymentMethods.cardOf(method),
                                    R.style.YPayTextAppearance_Text_XS_Medium,
                                    R.dimen.ypay_grid_12,
                                    1
                                )
                            }
                        }
                    }
                }
            }
            PayButtonSizeRange.MEDIUM -> {
                val sizeConfigurator = configurator as EmAnimator
                when (status) {
                    ButtonStatus.LOADING ->
                        sizeConfigurator.updateVisibility(showLoader = true, binding = sizeConfigurator.binding)
                    ButtonStatus.ERROR -> {
                        sizeConfigurator.updateVisibility(showError = true, binding = sizeConfigurator.binding)
                        sizeConfigurator.bindError(
                            sizeConfigurator.binding,
                            R.string.ypay_button_error_message,
                            R.style.YPayTextAppearance_Text_S
                        )
                    }
                    ButtonStatus.READY -> {
                        val contentBinding = sizeConfigurator.binding
                        when (method) {
                            is Unauthorized -> {
                                sizeConfigurator.updateVisibility(showText = true)
                                sizeConfigurator.bindText(contentBinding, 3, R.style.YPayTextAppearance_Text_M_Medium)
                            }
                            is Authorized -> {
                                sizeConfigurator.updateVisibility(showLogo = true, showText = true, showAvatar = true)
                                sizeConfigurator.bindLogo(contentBinding, R.dimen.ypay_grid_12, 3)
                                sizeConfigurator.bindText(contentBinding, 0, R.style.YPayTextAppearance_Text_S_Medium)
                                EmConfigurator.bindAvatar(
                                    contentBinding,
                                    method.avatar,
                                    R.dimen.ypay_avatar_size_small,
                                    R.dimen.ypay_grid_12
                                )
                            }
                            is Card, is AuthorizedCard -> {
                                sizeConfigurator.updateVisibility(showLogo = true, showText = true, showCardNumber = true)
                                sizeConfigurator.bindLogo(contentBinding, R.dimen.ypay_grid_12, 3)
                                sizeConfigurator.bindText(contentBinding, 0, R.style.YPayTextAppearance_Text_XS_Medium)
                                sizeConfigurator.bindCard(
                                    sizeConfigurator.binding,
                                    PaymentMethods.cardOf(method),
                                    R.style.YPayTextAppearance_Text_XS_Medium,
                                    R.dimen.ypay_grid_12,
                                    1
                                )
                            }
                        }
                    }
                }
            }
            PayButtonSizeRange.LARGE -> {
                val sizeConfigurator = configurator as EmAnimator
                when (status) {
                    ButtonStatus.LOADING ->
                        sizeConfigurator.updateVisibility(showLoader = true, binding = sizeConfigurator.binding)
                    ButtonStatus.ERROR -> {
                        sizeConfigurator.updateVisibility(showError = true, binding = sizeConfigurator.binding)
                        sizeConfigurator.bindError(
                            sizeConfigurator.binding,
                            R.string.ypay_button_error_message,
                            R.style.YPayTextAppearance_Text_L_Medium
                        )
                    }
                    ButtonStatus.READY -> {
                        val contentBinding = sizeConfigurator.binding
                        when (method) {
                            is Unauthorized -> {
                                sizeConfigurator.updateVisibility(showText = true)
                                sizeConfigurator.bindText(contentBinding, 4, R.style.YPayTextAppearance_Text_M_Medium)
                            }
                            is Authorized -> {
                                sizeConfigurator.updateVisibility(showLogo = true, showText = true, showAvatar = true)
                                sizeConfigurator.bindLogo(contentBinding, R.dimen.ypay_grid_12, 4)
                                sizeConfigurator.bindText(contentBinding, 0, R.style.YPayTextAppearance_Text_M_Medium)
                                EmConfigurator.bindAvatar(
                                    contentBinding,
                                    method.avatar,
                                    R.dimen.ypay_avatar_size_large,
                                    R.dimen.ypay_grid_12
                                )
                            }
                            is Card, is AuthorizedCard -> {
                                sizeConfigurator.updateVisibility(showLogo = true, showText = true, showCardNumber = true)
                                sizeConfigurator.bindLogo(contentBinding, R.dimen.ypay_grid_12, 4)
                                sizeConfigurator.bindText(contentBinding, 0, R.style.YPayTextAppearance_Text_M_Medium)
                                sizeConfigurator.bindCard(
                                    sizeConfigurator.binding,
                                    PaymentMethods.cardOf(method),
                                    R.style.YPayTextAppearance_Text_S_Medium,
                                    R.dimen.ypay_grid_12,
                                    2
                                )
                            }
                        }
                    }
                }
            }
            // MAX is the only range that uses the 16-unit grid spacing and the largest avatar. All
            // other ranges use the 12-unit grid.
            PayButtonSizeRange.MAX -> {
                val sizeConfigurator = configurator as EmAnimator
                when (status) {
                    ButtonStatus.LOADING ->
                        sizeConfigurator.updateVisibility(showLoader = true, binding = sizeConfigurator.binding)
                    ButtonStatus.ERROR -> {
                        sizeConfigurator.updateVisibility(showError = true, binding = sizeConfigurator.binding)
                        sizeConfigurator.bindError(
                            sizeConfigurator.binding,
                            R.string.ypay_button_error_message,
                            R.style.YPayTextAppearance_Text_L_Medium
                        )
                    }
                    ButtonStatus.READY -> {
                        val contentBinding = sizeConfigurator.binding
                        when (method) {
                            is Unauthorized -> {
                                sizeConfigurator.updateVisibility(showText = true)
                                sizeConfigurator.bindText(contentBinding, 5, R.style.YPayTextAppearance_Text_L_Medium)
                            }
                            is Authorized -> {
                                sizeConfigurator.updateVisibility(showLogo = true, showText = true, showAvatar = true)
                                sizeConfigurator.bindLogo(contentBinding, R.dimen.ypay_grid_16, 5)
                                sizeConfigurator.bindText(contentBinding, 0, R.style.YPayTextAppearance_Text_L_Medium)
                                EmConfigurator.bindAvatar(
                                    contentBinding,
                                    method.avatar,
                                    R.dimen.ypay_avatar_size_max,
                                    R.dimen.ypay_grid_16
                                )
                            }
                            is Card, is AuthorizedCard -> {
                                sizeConfigurator.updateVisibility(showLogo = true, showText = true, showCardNumber = true)
                                sizeConfigurator.bindLogo(contentBinding, R.dimen.ypay_grid_16, 5)
                                sizeConfigurator.bindText(contentBinding, 0, R.style.YPayTextAppearance_Text_L_Medium)
                                sizeConfigurator.bindCard(
                                    sizeConfigurator.binding,
                                    PaymentMethods.cardOf(method),
                                    R.style.YPayTextAppearance_Text_M_Medium,
                                    R.dimen.ypay_grid_16,
                                    3
                                )
                            }
                        }
                    }
                }
            }
        }

        // In a dark theme the text, the card number and the loader are white, otherwise they are
        // black. The color is resolved against the configurator's context theme.
        val textColorRes = if (configurator.isDarkTheme) R.color.ypay_static_white else R.color.ypay_static_black
        viewBinding.ypayText.setTextColor(
            ResourcesCompat.getColor(configurator.context.resources, textColorRes, configurator.context.theme)
        )
        viewBinding.ypayCardNumber.setTextColor(
            ResourcesCompat.getColor(
                configurator.context.resources,
                if (configurator.isDarkTheme) R.color.ypay_static_white else R.color.ypay_static_black,
                configurator.context.theme
            )
        )
        viewBinding.ypayLoader.apply {
            // SRC_IN keeps the loader's own shape and replaces its color with the tint. The loader
            // is therefore drawn in solid black or white.
            backgroundTintMode = PorterDuff.Mode.SRC_IN
            backgroundTintList = ColorStateList.valueOf(
                ResourcesCompat.getColor(
                    configurator.context.resources,
                    if (!configurator.isDarkTheme) R.color.ypay_static_black else R.color.ypay_static_white,
                    configurator.context.theme
                )
            )
        }
        // The description runs last, so it reflects the card of the state stored at the top of
        // this method.
        updateContentDescription()
    }

    /**
     * Builds the accessibility label: the prompt, followed by the payment system name and the
     * spelled-out card digits when the state holds a card. The parts are joined with ". ", for
     * example "prompt. system digits".
     */
    fun updateContentDescription() {
        val items = mutableListOf(resources.getString(R.string.ypay_accessibility_pay_button_prompt))
        // cardOf accepts any payment method, and a null result leaves only the prompt in the
        // description.
        val card = PaymentMethods.cardOf(state.paymentMethod)

        if (card != null) {
            items.add(
                resources.getString(
                    R.string.ypay_accessibility_pay_button_card_format,
                    ContextUtils.paymentSystemName(context, card.paymentSystem),
                    ViewAnimator.spellOut(TextUtils.digitsOf(card.number))
                )
            )
        }
        binding.root.contentDescription = items.joinToString(". ")
    }

    /**
     * The plain View listener is rejected with IllegalStateException, so every click goes through
     * the overload below, which adds analytics.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        throw IllegalStateException(
            "Use setOnClickListener(YPayButton.OnClickListener) override for setting the listener"
        )
    }

    /**
     * Wraps the caller's listener. The click event is reported first, and only when stateListener
     * is an AnalyticsStateListener. The caller's listener then runs with this button as its
     * argument.
     */
    public fun setOnClickListener(listener: YPayButtonOnClickListener) {
        super.setOnClickListener {
            (stateListener as? AnalyticsStateListener)?.reporter?.report(PayButtonClickEvent.INSTANCE)
            listener.onClick(this)
        }
    }

    /**
     * On each attach, the background is rebuilt and, if a listener is set, an event is reported
     * with the color scheme code and size code. The scheme code combines the configured scheme
     * with e_2.v of the resources.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyBackground()
        val listener = stateListener
        if (listener != null) {
            val schemeCode = j_2.p0(colorScheme)
            val sizeRange = sizeRange
            val isDark = e_2.v(context.resources)
            val analyticsListener = listener as AnalyticsStateListener
            analyticsListener.reporter.report(
                PayButtonEvent(ByteUtils.colorSchemeCode(schemeCode, isDark), ByteUtils.sizeCode(sizeRange))
            )
        }
    }

    /**
     * Cancels the coroutine scope before the usual detach handling. A cancelled scope cannot start
     * new coroutines afterwards.
     */
    override fun onDetachedFromWindow() {
        scope.cancel()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The width in dp selects the size range
        val widthDp = w.toFloat() / Resources.getSystem().displayMetrics.density
        // Boundaries are checked in order, so an exact edge falls in the lower range. For example,
        // 199 dp matches SMALL before MEDIUM, 300 px at density 2 is 150 dp and gives SMALL, and
        // 360 dp gives MAX.
        sizeRange = when {
            widthDp < 149f -> PayButtonSizeRange.MIN
            widthDp in 149f..199f -> PayButtonSizeRange.SMALL
            widthDp in 199f..259f -> PayButtonSizeRange.MEDIUM
            widthDp in 259f..359f -> PayButtonSizeRange.LARGE
            else -> PayButtonSizeRange.MAX
        }
        // Rebinding is deferred until just before the next draw, after this layout pass, so the
        // content for the new range is set up without changing views during layout.
        doOnPreDraw {
            setState(state)
        }
    }

    /**
     * Widens any measure spec below minWidth to exactly minWidth. For example, with minWidth 300
     * and a parent offering 200, the view is measured at 300 as EXACTLY. A layout is also posted,
     * so the view is measured again after this pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val stretchedWidthMeasureSpec = if (MeasureSpec.getSize(widthMeasureSpec) < minWidth) {
            post {
                requestLayout()
            }
            MeasureSpec.makeMeasureSpec(minWidth, MeasureSpec.EXACTLY)
        } else {
            widthMeasureSpec
        }

        super.onMeasure(stretchedWidthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Rebuilds the background from the current scheme and corner radius. It is called on attach
     * and by the colorScheme and cornerRadius setters.
     */
    fun applyBackground() {
        val background = AppCompatResources.getDrawable(context, backgroundRes)
        // The chosen resource must inflate to a GradientDrawable, because only that type has a
        // settable cornerRadius. Any other drawable fails with IllegalStateException.
        check(background is GradientDrawable) {
            "Wrong drawable res for YandexPayButton. You should define in an XML file with the <shape> element "
        }
        // Mutating first gives this view its own drawable state, so changing the radius does not
        // alter other drawables loaded from the same resource.
        background.mutate()
        background.cornerRadius = cornerRadius

        val backgroundTint = ColorStateList.valueOf(
            ResourcesCompat.getColor(
                resources,
                R.color.ypay_payment_button_edge_effect,
                context.theme
            )
        )
        // The ripple takes the edge-effect color, draws the rounded shape as its content and has
        // no separate mask layer.
        this.background = RippleDrawable(backgroundTint, background, null)
    }

    companion object {

        // Applies the state and reports it to the state listener
        @JvmStatic
        fun updateStateAndReport(button: YPayButton, state: YPayButtonState) {
            // The state is applied before it is reported, so the size range and scheme in the
            // event match what is shown.
            button.setState(state)
            val listener = button.stateListener
            if (listener != null) {
                val schemeCode = j_2.p0(button.colorScheme)
                val sizeRange = button.sizeRange
                val isDark = e_2.v(button.context.resources)
                val analyticsListener = listener as AnalyticsStateListener
                val colorSchemeCode = ByteUtils.colorSchemeCode(schemeCode, isDark)
                val sizeCode = ByteUtils.sizeCode(sizeRange)
                val method = state.paymentMethod
                // Status codes: 5 for loading and 6 for error. A ready button uses 1 for
                // unauthorized, 2 for card, 3 for authorized and 4 for authorized card. For
                // example, a ready Card state reports 2, with isAuthorized false.
                val statusCode = when (state.status) {
                    ButtonStatus.LOADING -> 5
                    ButtonStatus.ERROR -> 6
                    ButtonStatus.READY -> when (method) {
                        is Unauthorized -> 1
                        is Card -> 2
                        is Authorized -> 3
                        is AuthorizedCard -> 4
                    }
                }
                // Authorized and AuthorizedCard count as authorized, whatever the status.
                val isAuthorized = when (method) {
                    is Unauthorized -> false
                    is Authorized -> true
                    is Card -> false
                    is AuthorizedCard -> true
                }
                val plusInfo = state.plusInfo
                // hasPlusPoints is true only for a positive count, but plusPoints sends the raw
                // value, so zero points reports false with 0, and no plus info reports false with
                // null.
                val hasPlusPoints = plusInfo != null && plusInfo.points > 0
                val plusPoints = plusInfo?.points
                analyticsListener.reporter.report(
                    PayButtonEvent(colorSchemeCode, sizeCode, statusCode, isAuthorized, hasPlusPoints, plusPoints)
                )
            }
        }

        /**
         * Applies the state like the function above but sends no analytics event.
         */
        @JvmStatic
        fun updateState(button: YPayButton, state: YPayButtonState) {
            button.setState(state)
        }
    }
}
