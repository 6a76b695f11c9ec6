/*
 * resolveLocale gives the same locale as locale.currentLocale for the context.
 */
package locales

import android.content.Context
import locale.currentLocale

fun resolveLocale(context: Context) = context.currentLocale()
