/*
 * Resolves a colour resource id to an ARGB int through ContextCompat.
 */
package content

import android.content.Context
import androidx.core.content.ContextCompat

object Colors {
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
