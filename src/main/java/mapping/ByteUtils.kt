package mapping

import button.YPayButtonColorScheme
import kotlin.jvm.internal.j_2
import model.PayButtonSizeRange

/** The pay button's analytics codes (see button.ButtonParams for their names). */
object ByteUtils {
    /** 1 light, 2 dark; the AUTO scheme reports the look it resolved to ([isDark]). */
    fun colorSchemeCode(code: Int, isDark: Boolean): Int = when (code) {
        j_2.p0(YPayButtonColorScheme.LIGHT) -> 1
        j_2.p0(YPayButtonColorScheme.DARK) -> 2
        else -> if (isDark) 2 else 1
    }

    /** 1 MIN up to 5 MAX. */
    fun sizeCode(range: PayButtonSizeRange): Int = range.ordinal + 1
}
