package res

import android.content.res.Resources
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat

object ColorResources {
    fun getColor(resources: Resources, id: Int, theme: Resources.Theme?): Int = ResourcesCompat.getColor(resources, id, theme)
}

object ResourceLocals {
    /** A reusable TypedValue for resource lookups on this thread. */
    val cache: ThreadLocal<TypedValue> = ThreadLocal()
}
