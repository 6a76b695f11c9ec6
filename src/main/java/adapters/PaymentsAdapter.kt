package adapters

import androidx.recyclerview.widget.DiffUtil
import diff.DiffItemCallback
import screens.ScreenEntry
import screens.ScreenGroup

/** A payment list: a new item list is diffed against the shown one, so only changed rows rebind. */
class PaymentsAdapter(delegates: Array<out ScreenEntry>, private val callback: DiffItemCallback) : ScreenGroup(delegates) {
    override var items: List<Any?> = emptyList()
        set(value) {
            val old = field
            field = value
            DiffUtil.calculateDiff(callback.between(old, value)).dispatchUpdatesTo(this)
        }
}
