/*
 * Diff callback for four list models chosen by kind: 0 is ListItem, 1 ListEntry, 2 PaymentRow and
 * any other value DetailItem. Items match by equals, while contents match by per-kind rules that
 * mostly compare type or a key rather than every field.
 */
package app.payment.ui

import details.DetailItem
import diff.DiffItemCallback
import entries.EntryWithItem
import entries.FooterEntry
import entries.HeaderEntry
import entries.ListEntry
import rows.CardHolder
import rows.CarouselRow
import rows.PaymentMethodsRow
import rows.PaymentRow
import rows.PlusRow

class ItemComparator(val kind: Int) : DiffItemCallback() {
    override fun areItemsTheSame(oldItem: Any?, newItem: Any?): Boolean {
        when (this.kind) {
            0 -> return (oldItem as ListItem?) == (newItem as ListItem?)
            1 -> return (oldItem as ListEntry?) == (newItem as ListEntry?)
            2 -> return (oldItem as PaymentRow?) == (newItem as PaymentRow?)
            else -> {
                return (oldItem as DetailItem?) == (newItem as DetailItem?)
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any?, newItem: Any?): Boolean {
        when (this.kind) {
            0 -> {
                // Any two action, header or footer items count as unchanged, and two contacts
                // count as unchanged only when their contact ids match. Mixed types never match.
                val old = oldItem as ListItem?
                val new = newItem as ListItem?
                return (old is ActionHolder && new is ActionHolder) || (old is HeaderItem && new is HeaderItem) || (old is FooterItem && new is FooterItem) || (old is ContactHolder && new is ContactHolder && old.contact.id == new.contact.id)
            }
            1 -> {
                // These are non-null casts, so a null item throws. Ids must match first. After
                // that, two EntryWithItem entries need equal item keys, while a header pair or a
                // footer pair always passes.
                val old = oldItem as ListEntry
                val new = newItem as ListEntry
                if (old.id != new.id) {
                    return false
                }
                return if ((old is EntryWithItem && new is EntryWithItem && old.item.key == new.item.key) || ((old is HeaderEntry && new is HeaderEntry) || (old is FooterEntry && new is FooterEntry))) true else false
            }
            2 -> {
                val old = oldItem as PaymentRow?
                val new = newItem as PaymentRow?
                // Rows of these kinds render the same content whenever their types match
                if ((old !is PaymentMethodsRow || new !is PaymentMethodsRow) && (old !is CarouselRow || new !is CarouselRow) && (old !is CardHolder || new !is CardHolder) && (old !is PlusRow || new !is PlusRow)) {
                    // Any other pairing, such as a CardHolder beside a PlusRow, falls back to
                    // equals.
                    return old == new
                }
                return true
            }
            else -> {
                // Contents match only for items of the same runtime class with equal values. For
                // example, two items of one class whose values are 3 and 3 match, while items of
                // different classes never do.
                val old = oldItem as DetailItem
                val new = newItem as DetailItem
                if (old::class == new::class) {
                    return old.value == new.value
                }
                return false
            }
        }
    }
}
