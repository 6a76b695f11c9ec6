package button

import com.yandex.pay.token.YPayButton

/** The pay button's look; the declaration order is the XML enum's value order. */
enum class YPayButtonColorScheme { AUTO, LIGHT, DARK }

fun interface YPayButtonOnClickListener {
    fun onClick(button: YPayButton)
}
