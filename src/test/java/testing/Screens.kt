package testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Drives the main looper and reads screens: shared by the tests and the start command. */
object Screens {
    /** Runs the main looper (and lets the backend answer) until [until] holds; fails after ~10 s. */
    fun pump(until: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(25)
        }
        error("timed out waiting for the screen")
    }

    /** Each view with an id or a text, one line each, indented by depth: "Class id 'text'". */
    fun dump(view: View, depth: Int = 0, out: StringBuilder = StringBuilder()): String {
        val id = if (view.id != View.NO_ID && view.id ushr 24 != 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text
        if (view.visibility == View.VISIBLE && (id != null || !text.isNullOrEmpty())) {
            out.append("  ".repeat(depth)).append(view.javaClass.simpleName).append(' ').append(id ?: "-")
            if (!text.isNullOrEmpty()) out.append(" '").append(text).append('\'')
            out.append('\n')
        }
        if (view is ViewGroup && view.visibility == View.VISIBLE) {
            for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, out)
        }
        return out.toString()
    }

    /** Draws [view] into a PNG file. */
    fun png(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
