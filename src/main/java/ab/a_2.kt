/*
 * Turns a map with String keys into a Bundle; a non-String or null key throws.
 */
package ab

import android.os.Bundle
import androidx.core.os.bundleOf

object a_2 {
    @JvmStatic fun q0(values: Map<*, *>): Bundle = bundleOf(*values.map { (key, value) -> key as String to value }.toTypedArray())
}
