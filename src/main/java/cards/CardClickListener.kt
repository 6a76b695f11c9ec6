package cards

import adapter.BindingViewHolder
import android.view.View

/** Hands the row's current item to [onClick]; [kind] is the row kind of [CardItemBinder]. */
class CardClickListener(val kind: Int, private val holder: BindingViewHolder, private val onClick: (Any?) -> Unit) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        onClick(holder.getItem())
    }
}
