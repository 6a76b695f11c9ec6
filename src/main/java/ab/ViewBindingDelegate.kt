package ab

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import viewutils.attachHandleCallback

/** The binding of the fragment's current view, made by [bind] on first read and dropped with the view. */
class ViewBindingDelegate<T>(private val fragment: Fragment, private val bind: (View) -> T) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        val viewLifecycle = fragment.viewLifecycleOwner.lifecycle
        return bind(fragment.requireView()).also { created ->
            binding = created
            viewLifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) binding = null
            })
        }
    }
}

fun <T> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> = ViewBindingDelegate(this, bind)

object ViewAnimator {
    @JvmStatic
    fun <T> viewBinding(fragment: Fragment, bind: (View) -> T): ReadOnlyProperty<Fragment, T> = ViewBindingDelegate(fragment, bind)

    /** Makes accessibility services announce [view] as a [type], e.g. a Button. */
    @JvmStatic
    fun setAccessibilityClassName(view: View, type: Class<*>) = view.attachHandleCallback { it.className = type.name }
}
