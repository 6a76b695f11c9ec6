package nfchint

import android.content.Context

/** Remembers, across screens and launches, that the NFC hint was shown once. */
class PopupNfcHintCache(context: Context) {
    private val preferences = context.getSharedPreferences("ypay_nfc_hint", Context.MODE_PRIVATE)

    var wasShown: Boolean
        get() = preferences.getBoolean(KEY, false)
        set(value) = preferences.edit().putBoolean(KEY, value).apply()

    private companion object {
        const val KEY = "was_shown"
    }
}
