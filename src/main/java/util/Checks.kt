package util

import android.content.res.Resources
import android.util.TypedValue
import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelLazy
import kotlin.jvm.internal.Intrinsics

object Checks {
    @JvmStatic
    fun checkParameterNotNull(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    /** dp to px with the system display metrics. */
    @JvmStatic
    fun toPixels(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    /** The value of [producer], retained in [owner]'s view-model store. */
    @JvmStatic
    fun lazyComponent(owner: ViewModelStoreOwner, producer: () -> Any?): Lazy<Any?> = ViewModelLazy(owner, producer)
}
