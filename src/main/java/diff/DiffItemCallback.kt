package diff

import androidx.recyclerview.widget.DiffUtil

/** Item and content rules of a list diff, over nullable items. */
abstract class DiffItemCallback {
    abstract fun areItemsTheSame(oldItem: Any?, newItem: Any?): Boolean

    abstract fun areContentsTheSame(oldItem: Any?, newItem: Any?): Boolean

    /** The DiffUtil callback that compares [old] with [new] by these rules. */
    fun between(old: List<Any?>, new: List<Any?>): DiffUtil.Callback = object : DiffUtil.Callback() {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size
        override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
            this@DiffItemCallback.areItemsTheSame(old[oldPosition], new[newPosition])
        override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
            this@DiffItemCallback.areContentsTheSame(old[oldPosition], new[newPosition])
    }
}
