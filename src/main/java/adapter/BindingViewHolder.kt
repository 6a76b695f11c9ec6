package adapter

import android.content.Context
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list row over a view binding; the bind steps registered with [bind] run for each item shown. */
open class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    private var current: Any? = null
    private val steps = mutableListOf<(List<Any?>) -> Unit>()

    val context: Context get() = itemView.context

    fun getItem(): Any? = current

    fun getString(@StringRes id: Int, vararg args: Any?): String = context.getString(id, *args)

    fun bind(step: (List<Any?>) -> Unit) {
        steps += step
    }

    /** Shows [item]: the steps run with the adapter's payloads (empty for a full bind). */
    fun bindItem(item: Any?, payloads: List<Any?>) {
        current = item
        steps.forEach { it(payloads) }
    }
}
