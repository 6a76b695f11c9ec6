/*
 * A RecyclerView adapter for the payment error rows. Each item gives a title resource and an
 * optional message, and replacing the list rebinds every row.
 */
package ld

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.fitbase.jfoursevenfoursevennine.R
import ip.PaymentErrorItem

/** The rows of the payment error screen. */
class PaymentResultAdapter : RecyclerView.Adapter<PaymentResultAdapter.Holder>() {
    var items: List<PaymentErrorItem> = emptyList()
        set(value) {
            field = value
            // The whole list is redrawn, because no diff is computed between the old and new
            // items.
            notifyDataSetChanged()
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById(R.id.ypay_result_title)
        val message: TextView = view.requireViewById(R.id.ypay_result_message)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.ypay_item_payment_result, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.setText(item.title)
        holder.message.text = item.message
        // A null message hides its view. Rows are reused, so VISIBLE must be set back for rows
        // that have a message.
        holder.message.visibility = if (item.message == null) View.GONE else View.VISIBLE
    }

    override fun getItemCount() = items.size
}
