package screenbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import delegates.DelegateViewHolder
import screens.ScreenEntry

/**
 * A row kind built from its parts: the binding factory, the item matcher, the block that wires a new
 * holder (clicks, bind steps) and the inflater source.
 */
class ScreenBinding(
    private val binding: (LayoutInflater, ViewGroup) -> Any?,
    private val matcher: (Any?) -> Boolean,
    private val block: (DelegateViewHolder<*, *>) -> Unit,
    private val inflater: (ViewGroup) -> LayoutInflater,
) : ScreenEntry {
    override fun isFor(item: Any?): Boolean = matcher(item)

    override fun createHolder(parent: ViewGroup): DelegateViewHolder<Any?, ViewBinding> =
        DelegateViewHolder<Any?, ViewBinding>(binding(inflater(parent), parent) as ViewBinding).also(block)
}
