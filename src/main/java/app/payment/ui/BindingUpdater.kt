/*
 * Binds a list row's item to its view binding, choosing the work by a fixed step. Step 0 fills
 * accessibility node info for a contact row. Each other step binds one kind of row: contact, cart
 * item, cashback points, header, loyalty link, card radio, card carousel, payment methods, plus,
 * split and plus card, with any remaining step binding a copyable error code. invoke is the entry
 * point and update does the binding. The contact, loyalty and code branches send taps to
 * ActionClickListener with actions 1, 2 and 3, and the contact branch registers another
 * BindingUpdater with step 0 as its node-info callback.
 */
package app.payment.ui

import a11y.AccessibilityUtils
import accessibility.NodeInfo
import android.os.Build
import android.text.Html
import android.widget.Button
import android.widget.ImageView
import billing.FieldError
import billing.InvalidStatus
import bindings.CardRadioBinding
import bindings.CarouselBinding
import bindings.CartItemBinding
import bindings.CashbackBinding
import bindings.ContactItemBinding
import bindings.ErrorCodeBinding
import bindings.HeaderBinding
import bindings.LoyaltyBinding
import bindings.PaymentMethodsBinding
import bindings.PlusBinding
import bindings.SplitBinding
import callbacks.HolderCallback
import items.Item
import pay.cart.DiscountItem
import pay.cart.GiftItem
import pay.cart.ProductItem
import pay.cart.ShippingItem
import cashback.PointsHolder
import collections.ListUtils
import com.facebook.react.uimanager.b0_2
import com.yandex.pay.base.presentation.views.contact.ContactListItemView
import com.yandex.pay.core.widgets.payments.BasePaymentView
import com.yandex.pay.core.widgets.payments.CarouselPaymentMethodsView
import com.yandex.pay.core.widgets.view.YandexPlusPointsProgressView
import com.yandex.pay.feature.splitview.SplitView
import compat.Drawables
import content.Colors
import delegates.DelegateViewHolder
import html.DrawableImageGetter
import io.fitbase.jfoursevenfoursevennine.R
import java.util.Currency
import locale.LocaleProvider
import money.MoneyFormatter
import paymenterror.CopyCodeHolder
import platform.Api28Impl
import pluscards.CarouselPlusCardBinding
import plusitems.PlusCardItem
import rows.CardHolder
import rows.CarouselRow
import rows.PaymentMethodsRow
import rows.PlusRow
import rows.SplitRow
import cardlistadapter.AddCardItem
import strings.StringUtils
import textutil.TextChecks
import enums.NodeTypes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isGone
import androidx.core.view.isVisible

/**
 * binding supplies the item, the viewBinding and the context. step is fixed at construction, so an
 * instance does the same work each time it is invoked.
 */
class BindingUpdater(val binding: DelegateViewHolder<*, *>, val step: Int) : Function1<Any?, Unit> {
    /**
     * Only step 0 treats its argument as node info. Every other step casts the argument to a list
     * and hands off to update with the same step, so any argument that is not a list fails the
     * cast.
     */
    override fun invoke(arg: Any?) {
        when (this.step) {
            0 -> {
                val nodeInfo = arg as NodeInfo
                nodeInfo.setClassName(Button::class.java.getName())
                nodeInfo.setChecked((this.binding.item as ContactHolder).contact.isSelected)
            }
            1 -> update(arg as List<*>)
            2 -> update(arg as List<*>)
            3 -> update(arg as List<*>)
            4 -> update(arg as List<*>)
            5 -> update(arg as List<*>)
            6 -> update(arg as List<*>)
            7 -> update(arg as List<*>)
            8 -> update(arg as List<*>)
            9 -> update(arg as List<*>)
            10 -> update(arg as List<*>)
            11 -> update(arg as List<*>)
            else -> update(arg as List<*>)
        }
    }

    /**
     * Each branch casts item and viewBinding to the types of its row kind, so a holder paired with
     * the wrong step fails with ClassCastException.
     */
    fun update(value: List<*>) {
        when (this.step) {
            1 -> {
                val contactView: ContactListItemView = (this.binding.viewBinding as ContactItemBinding).root
                val billingContact = (this.binding.item as ContactHolder).contact
                // Radio state: 1 = not checked, 3 = checked; edit state: 1 = editable, 2 = locked
                val state = if ((this.binding.item as ContactHolder).contact.isSelected) 3 else 1
                val state2 = if ((this.binding.item as ContactHolder).editable) 1 else 2
                val itemBinding = contactView.parts
                // Set to true up front, so a radio ordinal outside 0 to 2 still leaves the row
                // clickable. Only the locked branch turns clicking off.
                itemBinding.root.isClickable = true
                val radioOrdinal = NodeTypes.ordinal(state)
                val imageView = itemBinding.radioImage
                // Ordinal 0 shows the not-checked radio, 1 the locked radio and 2 the checked
                // radio. Any other ordinal leaves the image as it was.
                if (radioOrdinal != 0) {
                    if (radioOrdinal == 1) {
                        (imageView as ImageView).setImageDrawable(Drawables.get(contactView.getResources(), R.drawable.ypay_ic_card_item_radio_locked, contactView.getContext().getTheme()))
                        itemBinding.root.isClickable = false
                    } else if (radioOrdinal == 2) {
                        (imageView as ImageView).setImageDrawable(Drawables.get(contactView.getResources(), R.drawable.ypay_ic_card_item_radio_checked, contactView.getContext().getTheme()))
                        itemBinding.root.isClickable = true
                    }
                } else {
                    (imageView as ImageView).setImageDrawable(Drawables.get(contactView.getResources(), R.drawable.ypay_ic_card_item_radio_not_checked, contactView.getContext().getTheme()))
                    itemBinding.root.isClickable = true
                }
                // This is set on every bind, so a recycled row that showed an error clears its
                // indicator.
                itemBinding.errorIndicatorImage.isVisible = billingContact.status.isError
                val context = contactView.getContext()
                // The title uses whichever name parts are non-empty. For example, name "A" with no
                // family name gives "A", family name "B" alone gives "B", and both together go
                // through the name-format string. With neither part, the title gets null.
                val name: String? = when {
                    billingContact.name.isNullOrEmpty() && billingContact.familyName.isNullOrEmpty() -> null
                    !billingContact.name.isNullOrEmpty() && billingContact.familyName.isNullOrEmpty() -> billingContact.name
                    !billingContact.familyName.isNullOrEmpty() && billingContact.name.isNullOrEmpty() -> billingContact.familyName
                    !billingContact.familyName.isNullOrEmpty() && !billingContact.name.isNullOrEmpty() ->
                        context.getString(R.string.ypay_billing_contact_name_format, billingContact.name, billingContact.familyName)
                    else -> null
                }
                b0_2.T(itemBinding.titleText, name)
                val textView2 = itemBinding.secondSubtitle
                val textView3 = itemBinding.firstSubtitle
                val errorColor = contactView.errorColor
                // Two subtitle lines describe the contact: normally firstSubtitle shows the phone
                // and secondSubtitle the email. When more than one field is invalid, the first
                // line is hidden and the second shows a single generic error in errorColor.
                if ((billingContact.status is InvalidStatus) && (billingContact.status as InvalidStatus).fields.size > 1) {
                    textView3.isGone = true
                    textView2.isVisible = true
                    textView2.setTextColor(errorColor)
                    textView2.text = contactView.getContext().getString(R.string.ypay_billing_contact_more_one_field_in_error)
                } else if (billingContact.status !is InvalidStatus || (billingContact.status as InvalidStatus).fields.size != 1) {
                    textView3.isVisible = true
                    textView2.isVisible = true
                    val phone = b0_2.K(billingContact.phone)
                    b0_2.T(textView3, if (phone != null) StringUtils.toDisplayText(phone) else null)
                    textView2.setTextColor(contactView.subtitleColor)
                    b0_2.T(textView2, b0_2.K(billingContact.email))
                } else {
                    // With exactly one invalid field, that field's ordinal picks the layout.
                    // Ordinal 0 keeps the phone on the first line and puts the email-field error
                    // string, in errorColor, on the second. Ordinal 1 puts the email on the first
                    // line and the phone-field error string on the second. Any other ordinal
                    // leaves both lines unchanged.
                    val iOrdinal = (ListUtils.firstItem((billingContact.status as InvalidStatus).fields) as FieldError).field.ordinal
                    if (iOrdinal != 0) {
                        if (iOrdinal == 1) {
                            textView3.isVisible = true
                            b0_2.T(textView3, b0_2.K(billingContact.email))
                            textView2.isVisible = true
                            textView2.setTextColor(errorColor)
                            textView2.text = contactView.getContext().getString(R.string.ypay_billing_contact_phone_field_in_error)
                        }
                    } else {
                        textView3.isVisible = true
                        val phone = b0_2.K(billingContact.phone)
                        b0_2.T(textView3, if (phone != null) StringUtils.toDisplayText(phone) else null)
                        textView2.isVisible = true
                        textView2.setTextColor(errorColor)
                        textView2.text = contactView.getContext().getString(R.string.ypay_billing_contact_email_field_in_error)
                    }
                }
                // Ordinal 0 makes the edit button clickable with the normal icon, and 1 makes it
                // unclickable with the locked icon. Any other ordinal changes neither.
                val editOrdinal = NodeTypes.ordinal(state2)
                val imageView2 = itemBinding.editIcon
                val editButton = itemBinding.editButton
                if (editOrdinal != 0) {
                    if (editOrdinal == 1) {
                        editButton.setClickable(false)
                        imageView2.setImageDrawable(Drawables.get(contactView.getResources(), R.drawable.ypay_ic_edit_locked, contactView.getContext().getTheme()))
                    }
                } else {
                    editButton.setClickable(true)
                    imageView2.setImageDrawable(Drawables.get(contactView.getResources(), R.drawable.ypay_ic_edit, contactView.getContext().getTheme()))
                }
                val contactBinding = this.binding.viewBinding as ContactItemBinding
                // A tap on the row goes to ActionClickListener action 1, which passes this contact
                // to onContactClick. The edit tap goes through HolderCallback with 8.
                contactBinding.root.setOnClickListener(ActionClickListener(this.binding, 1))
                contactBinding.root.setOnEditClick(HolderCallback(this.binding, 8))
                val rootView = contactBinding.root
                // The step-0 updater reads isSelected when it is called with node info, not at
                // bind time.
                AccessibilityUtils.setNodeInfoCallback(rootView, BindingUpdater(this.binding, 0))
            }
            2 -> {
                // Currency.getInstance throws IllegalArgumentException for a code that is not a
                // known ISO 4217 currency.
                val cartItem = (this.binding.item as Item).cartItem
                val currency = Currency.getInstance(cartItem.currencyCode.toString())
                val context = this.binding.context
                val locale = LocaleProvider.getLocale(context)
                // Example: the value " -120.00" is trimmed to "-120.00" and then loses its minus,
                // so "120.00" is what gets formatted.
                val amount = cartItem.amount
                // Formatted once and reused by every cart item kind below.
                // Shown unsigned: discounts and gifts get their own minus below.
                val formattedAmount = MoneyFormatter.format(currency, locale, amount.value.trim().removePrefix("-"), false)
                val cartBinding = this.binding.viewBinding as CartItemBinding
                val label: String?
                if (cartItem !is ProductItem) {
                    cartBinding.quantityText.visibility = android.view.View.GONE
                }
                // Shipping items and products use the primary text colour. Discounts and gifts use
                // the negative colour and pass the amount through b0_2.c. Any other cart item
                // subtype throws NoWhenBranchMatchedException.
                if (cartItem is ShippingItem) {
                    cartBinding.amountText.setTextColor(Colors.getColor(context, R.color.ypay_text_primary))
                    cartBinding.amountText.setText(formattedAmount)
                    // A null shipping label falls back to the default shipping string, and the
                    // same holds for discounts below.
                    label = cartItem.label ?: this.binding.getString(R.string.ypay_cart_shipping)
                } else if (cartItem is DiscountItem) {
                    cartBinding.amountText.setTextColor(Colors.getColor(context, R.color.ypay_text_negative))
                    cartBinding.amountText.setText(b0_2.c(formattedAmount))
                    label = cartItem.label ?: this.binding.getString(R.string.ypay_cart_discount)
                } else if (cartItem is ProductItem) {
                    val quantity = cartItem.quantity
                    if (quantity != null) {
                        cartBinding.quantityText.setText(this.binding.getString(R.string.ypay_cart_quantity, quantity.value))
                    }
                    // Without a quantity the quantity text is hidden, so a recycled row shows none.
                    cartBinding.quantityText.setVisibility(if (quantity != null) android.view.View.VISIBLE else android.view.View.GONE)
                    val color = Colors.getColor(context, R.color.ypay_text_primary)
                    val amountText = cartBinding.amountText
                    amountText.setTextColor(color)
                    // A blank amount leaves amountText as it was.
                    if (!TextChecks.isBlankValue(amount.value)) {
                        amountText.setText(formattedAmount)
                    }
                    label = cartItem.name
                } else {
                    if (cartItem !is GiftItem) {
                        throw NoWhenBranchMatchedException()
                    }
                    cartBinding.amountText.setTextColor(Colors.getColor(context, R.color.ypay_text_negative))
                    cartBinding.amountText.setText(b0_2.c(formattedAmount))
                    // A gift's label is always the promo string.
                    label = this.binding.getString(R.string.ypay_cart_promo)
                }
                (this.binding.viewBinding as CartItemBinding).labelText.setText(label)
            }
            3 -> {
                val points = (this.binding.item as PointsHolder).info
                val cashbackBinding = this.binding.viewBinding as CashbackBinding
                val plusPointsTextView = cashbackBinding.pointsText
                val resources = this.binding.context.getResources()
                val pointCount = points.points
                // The plural form is chosen by pointCount, which is also the number shown. For
                // example, 5 points gives the quantity string for 5, a space, then the label
                // string from pointsLabelRes.
                val string2 = String.format(
                    "%s %s",
                    resources.getQuantityString(R.plurals.ypay_plus_points, pointCount, pointCount),
                    this.binding.getString(points.pointsLabelRes)
                )
                plusPointsTextView.setText(string2)

                // The description is resolved from a resource id held by the item.
                cashbackBinding.descriptionText.setText(this.binding.getString(points.descriptionRes))

                val cashbackInfo = points.progress
                // Without progress the progress views are hidden, so a recycled row shows no stale progress.
                if (cashbackInfo != null) {
                    val progressBar: YandexPlusPointsProgressView = cashbackBinding.progressView
                    progressBar.isVisible = true
                    val progressText = cashbackBinding.perMonthText
                    progressText.isVisible = true

                    val received = cashbackInfo.received
                    val total = cashbackInfo.total
                    val label = cashbackInfo.label

                    val string = this.binding.getString(
                        R.string.ypay_cashback_info_plus_points_progress_format,
                        received,
                        total,
                        label
                    )
                    progressText.text = string

                    // The maximum is set before the progress, so received is applied against the
                    // new total.
                    progressBar.setMaxProgress(total)
                    progressBar.setProgress(received)
                    val format = this.binding.getString(
                        R.string.ypay_cashback_info_plus_points_progress_format,
                        received,
                        total,
                        label
                    )
                    // The content description uses the same formatted text as perMonthText, so the
                    // bar is announced with the visible wording.
                    progressBar.contentDescription = format
                } else {
                    cashbackBinding.progressView.isGone = true
                    cashbackBinding.perMonthText.isGone = true
                }
            }
            4 -> {
                // Only on Android 9 (API 28) and above is the title passed to Api28Impl; on older
                // versions this step does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Api28Impl.apply((this.binding.viewBinding as HeaderBinding).title)
                }
            }
            5 -> {
                val loyaltyBinding = this.binding.viewBinding as LoyaltyBinding
                // A tap reaches ActionClickListener action 2, which calls onClick on the
                // SimpleActionHolder. The Button role lets accessibility services present the text
                // as a button.
                loyaltyBinding.loyaltyConditionsText.setOnClickListener(ActionClickListener(this.binding, 2))
                val conditionsText = loyaltyBinding.loyaltyConditionsText
                AccessibilityUtils.setRoleClass(conditionsText, Button::class.java)
            }
            6 -> {
                val radioBinding = this.binding.viewBinding as CardRadioBinding
                val checked = (this.binding.item as CardHolder).isChecked
                // The drawable follows isChecked on every bind, so recycled radios match the
                // current item.
                radioBinding.radioImage.setImageDrawable(AppCompatResources.getDrawable(this.binding.context, if (!checked) R.drawable.ypay_ic_card_item_radio_not_checked else R.drawable.ypay_ic_card_item_radio_checked))
            }
            7 -> {
                val carouselPaymentMethodsView: CarouselPaymentMethodsView = (this.binding.viewBinding as CarouselBinding).carousel
                val row = this@BindingUpdater.binding.item as CarouselRow
                // Plus card first, then the cards, then the add-card tile when adding is allowed.
                val state = buildList<Any?> {
                    row.plusCard?.let { add(it) }
                    addAll(row.cards)
                    if (row.canAddCard) add(AddCardItem)
                }
                // The whole list is assigned to the adapter on each bind.
                carouselPaymentMethodsView.paymentsAdapter.items = state
            }
            8 -> {
                val paymentView: BasePaymentView = (this.binding.viewBinding as PaymentMethodsBinding).paymentView
                val paymentMethods = (this.binding.item as PaymentMethodsRow).paymentMethods
                // Payment methods are handed to the view's adapter as they are, with no
                // reordering.
                paymentView.paymentsAdapter.items = paymentMethods
            }
            9 -> {
                (this.binding.viewBinding as PlusBinding).plusView.bind((this.binding.item as PlusRow).details.value)
            }
            10 -> {
                val splitView: SplitView = (this.binding.viewBinding as SplitBinding).splitView
                // The split view binds the whole row, not a field of it.
                splitView.bind(this.binding.item as SplitRow)
            }
            11 -> {
                (this.binding.viewBinding as CarouselPlusCardBinding).cardView.bind((this.binding.item as PlusCardItem).card)
            }
            else -> {
                // The !! throws if the drawable cannot be loaded. The bounds make a square as tall
                // as the text; for example, a text size of 42.7 px gives a 42 by 42 px icon.
                val copyIcon = AppCompatResources.getDrawable(this.binding.context, R.drawable.ypay_ic_content_copy)!!
                val codeBinding = this.binding.viewBinding as ErrorCodeBinding
                copyIcon.setBounds(0, 0, codeBinding.codeText.getTextSize().toInt(), codeBinding.codeText.getTextSize().toInt())
                // The copy icon is appended inline after the code through an image span
                codeBinding.codeText.setText(
                    Html.fromHtml((this.binding.item as CopyCodeHolder).code + "<img src=\"image\"/>", Html.FROM_HTML_MODE_COMPACT, DrawableImageGetter(copyIcon, 1), null)
                )
                // A tap reaches ActionClickListener action 3, whose last branch copies the code to
                // the clipboard.
                codeBinding.codeText.setOnClickListener(ActionClickListener(this.binding, 3))
            }
        }
    }
}
