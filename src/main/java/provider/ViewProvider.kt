package provider

import android.view.View

/** Views made once per key and handed out again. */
class ViewProvider {
    private val views = HashMap<String, View>()

    fun provide(key: String, create: () -> View): View = views.getOrPut(key, create)
}
