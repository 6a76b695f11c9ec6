package sidemenu

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.drawerlayout.widget.DrawerLayout
import app.navigation.ScreenOptions
import app.navigation.ViewContextHolder
import app.sidemenu.MainLayout
import app.sidemenu.SideMenuView
import com.horcrux.svg.k_2
import events.EventEmitter
import menuoptions.SideMenuOptions
import node.ScreenNode

/**
 * A centre screen with drawers on the left and right. Its view is a MainLayout around a
 * SideMenuView; [menuState] holds the left drawer's node in b and the right one's in c. Once the
 * view is attached, each drawer is locked closed when its options disable it and opened when they
 * make it visible.
 */
class SideMenuController(
    activity: Activity,
    eventEmitter: EventEmitter?,
    id: String,
    options: ScreenOptions,
    @JvmField val menuState: k_2,
    private val optionsPresenter: ViewContextHolder,
) : ScreenNode(activity, eventEmitter, id, options) {
    @JvmField var center: ScreenNode? = null
    @JvmField var left: ScreenNode? = null
    @JvmField var right: ScreenNode? = null

    override fun createView(): View = MainLayout(activity).also {
        it.sideMenu = SideMenuView(activity)
        it.addView(it.sideMenu, MATCH_PARENT, MATCH_PARENT)
        optionsPresenter.applyOptions(it, options)
        it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (menuState.b != null) applyDrawer(it.sideMenu, options.sideMenu.left, Gravity.LEFT)
                if (menuState.c != null) applyDrawer(it.sideMenu, options.sideMenu.right, Gravity.RIGHT)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }

    private fun applyDrawer(drawer: SideMenuView, side: SideMenuOptions, gravity: Int) {
        val enabled = !side.enabled.hasValue() || side.enabled.get()
        drawer.setLockMode(if (enabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED, gravity)
        if (side.visible.hasValue() && side.visible.get()) drawer.openDrawer(gravity, false)
    }
}
