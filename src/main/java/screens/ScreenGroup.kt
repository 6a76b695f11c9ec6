package screens

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import delegates.DelegateViewHolder

/** One row kind of a [ScreenGroup]: which items it takes and how it makes their holders. */
interface ScreenEntry {
    fun isFor(item: Any?): Boolean

    fun createHolder(parent: ViewGroup): DelegateViewHolder<Any?, ViewBinding>
}

/** A list adapter whose rows come from the first entry that takes each item. */
open class ScreenGroup(private val entries: Array<out ScreenEntry>) :
    RecyclerView.Adapter<DelegateViewHolder<Any?, ViewBinding>>() {

    open var items: List<Any?> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val index = entries.indexOfFirst { it.isFor(item) }
        check(index >= 0) { "No row kind for $item" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = entries[viewType].createHolder(parent)

    override fun onBindViewHolder(holder: DelegateViewHolder<Any?, ViewBinding>, position: Int) =
        holder.bindItem(items[position], emptyList())

    override fun onBindViewHolder(holder: DelegateViewHolder<Any?, ViewBinding>, position: Int, payloads: MutableList<Any>) =
        holder.bindItem(items[position], payloads)
}
