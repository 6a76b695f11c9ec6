/*
 * Fills a RecyclerView with the payment screen's contacts. Each contact in the billing contacts
 * state becomes a contact row, and one add-contact action row follows them. The list is rebuilt
 * whenever the repository's state flow emits, but only while the fragment's view is at least
 * started. Selecting a row runs the component's select in a coroutine. The edit button and the
 * action row both navigate to the edit-contact graph, passing the contact, or null for a new one.
 */
package billing.contact

import adapters.PaymentsAdapter
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.payment.ui.ActionClickListener
import app.payment.ui.ActionHolder
import app.payment.ui.BindingUpdater
import app.payment.ui.ContactHolder
import app.payment.ui.ItemComparator
import app.util.NetworkHelpers
import bindings.ContactItemBinding
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.managment.EditContactFragment
import com.yandex.pay.base.presentation.views.contact.ContactListItemView
import contactmodel.ContactState
import delegates.DelegateViewHolder
import io.fitbase.jfoursevenfoursevennine.R
import kotlinx.coroutines.launch
import screens.ScreenEntry

/** The payment screen's contact rows: a click selects the contact, its edit button opens it; the last row adds one. */
object ContactRows {
    /**
     * Call this only once the fragment's view exists, because it reads viewLifecycleOwner.
     */
    fun bind(fragment: Fragment, list: RecyclerView) {
        val component = ContactsComponent.of(fragment)
        // There are two delegates: Row(true) draws ContactHolder items and Row(false) draws the
        // ActionHolder item; the adapter picks one through each delegate's isFor.
        val adapter = PaymentsAdapter(arrayOf(Row(true), Row(false)), ItemComparator(0))
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        // The select coroutine runs in the fragment's lifecycleScope, not the view's, so it is not
        // cancelled when only the view goes away. The trailing Unit makes the lambda yield Unit
        // instead of the launched Job.
        val select = { contact: ContactState -> fragment.lifecycleScope.launch { component.select(contact) }; Unit }
        // A null contact means "create a new one"; open then puts null under the argument key.
        val edit = { contact: ContactState? -> open(fragment, contact) }
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each emission replaces the whole item list. The action row is always appended last,
            // so an empty state still shows the add row.
            component.billingContactsRepository.state.collect { state ->
                adapter.items = state.fieldStates.values.map { ContactHolder(it, true, select, edit) } + ActionHolder { edit(null) }
            }
        }
    }

    /**
     * Opens the edit graph; the argument is the contact converted by
     * NetworkHelpers.toContactArgument, or null.
     */
    private fun open(fragment: Fragment, contact: ContactState?) = NavHostFragment.findNavController(fragment).navigate(
        R.id.ypay_edit_contact_graph,
        bundleOf(EditContactFragment.ARGUMENT to contact?.let(NetworkHelpers::toContactArgument)),
    )

    /**
     * The contact flag decides which item type this delegate handles and which view it creates.
     */
    private class Row(private val contact: Boolean) : ScreenEntry {
        override fun isFor(item: Any?) = if (contact) item is ContactHolder else item is ActionHolder

        override fun createHolder(parent: ViewGroup): DelegateViewHolder<Any?, ViewBinding> {
            if (contact) {
                // The contact row view is built in code, full width with its height wrapping the
                // content.
                val view = ContactListItemView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
                // The holder is wired once, at creation, with a BindingUpdater built over that
                // same holder.
                return DelegateViewHolder<Any?, ViewBinding>(ContactItemBinding(view)).also { it.bind(BindingUpdater(it, 1)) }
            }
            // The add row is a plain TextView with a fixed id and the create-contact text.
            val view = TextView(parent.context).apply { id = R.id.ypay_add_contact; setText(R.string.ypay_edit_billing_contact_create_button_text) }
            // The lambda supplies the view as the binding's root. The click goes through an
            // ActionClickListener built on this holder.
            return DelegateViewHolder<Any?, ViewBinding>(ViewBinding { view }).also { view.setOnClickListener(ActionClickListener(it, 0)) }
        }
    }
}
