/*
 * Gives the context's current locale and falls back to the JVM default when the configuration
 * lists none; LocaleProvider wraps the same lookup.
 */
package locale

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/** The first locale of the context's configuration. */
fun Context.currentLocale(): Locale = ConfigurationCompat.getLocales(resources.configuration)[0] ?: Locale.getDefault()

object LocaleProvider {
    fun getLocale(context: Context): Locale = context.currentLocale()
}
