package settings

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

/** The app's night-mode setting ([nightMode] is an AppCompatDelegate MODE_NIGHT_* value). */
data class AppearanceSettings(val nightMode: Int) {
    /** Dark when the app forces night mode, light when it forbids it, else as [context]'s configuration. */
    fun isDark(context: Context): Boolean = when (nightMode) {
        AppCompatDelegate.MODE_NIGHT_YES -> true
        AppCompatDelegate.MODE_NIGHT_NO -> false
        else -> context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    companion object {
        fun current() = AppearanceSettings(AppCompatDelegate.getDefaultNightMode())
    }
}
