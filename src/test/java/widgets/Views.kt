package widgets

import android.app.Activity
import android.os.Looper
import android.view.*
import android.widget.*
import androidx.appcompat.view.ContextThemeWrapper
import io.fitbase.jfoursevenfoursevennine.R
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.Screens

/** A host for the views under test, and its context in the SDK's theme. */
open class ViewHost {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val context = ContextThemeWrapper(activity, R.style.YPayTheme)

    /** Shows [views] one under the other on the host's screen. */
    fun show(vararg views: View) {
        activity.setContentView(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; views.forEach(::addView) })
        idle()
    }
}

/** Runs the main looper long enough for layouts, fades and posted work. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

fun View.tree(): List<View> = listOf(this) + (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } }.orEmpty()

fun ImageView.shows(res: Int) = drawable.constantState == context.getDrawable(res)!!.constantState

fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

fun View.visible(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE

inline fun <reified V : View> View.all() = tree().filterIsInstance<V>()

/** For each radio [id] under this view: whether it shows the checked radio. */
fun View.checks(id: Int) = all<ImageView>().filter { it.id == id }.map { it.shows(R.drawable.ypay_ic_card_item_radio_checked) }

/** Fails unless the dump of this view holds each of [lines]. */
fun View.expect(vararg lines: String) = Screens.dump(this).let { dump -> lines.forEach { assertTrue(it + "\n" + dump, it in dump) } }
