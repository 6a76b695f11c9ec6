package drawer

import android.app.Activity
import androidx.drawerlayout.widget.DrawerLayout

/** A drawer layout whose lock mode is set and read per edge. */
open class DrawerHost(activity: Activity) : DrawerLayout(activity) {
    open fun setLockMode(mode: Int, edge: Int) = setDrawerLockMode(mode, edge)

    fun getLockMode(edge: Int): Int = getDrawerLockMode(edge)
}

/** A drawer's layout params; [gravity] tells its edge. */
class DrawerParams(width: Int, height: Int) : DrawerLayout.LayoutParams(width, height)
