/*
 * Builds navigation controller trees from JSON node specs with ScreenNodeFactory, puts the root
 * view into a Robolectric activity, and checks controllers, views, drawer state, tabs, pager and
 * events. Each tree goes through build, then show, which sets the content view and waits for
 * layout, and is then inspected through texts and the recorded event lists. The factory's emitter
 * writes into events and the React context's JS modules write into jsEvents, so both lists are
 * shared by every step of a test. Two further tests need no views: one checks the messages of
 * refused trees, the other option parsing, merging and defaults.
 */
package app.navigation

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.sidemenu.MainLayout
import app.sidemenu.SideMenuView
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.ReactContext
import component.ComponentController
import drawer.DrawerParams
import events.EventEmitter
import external.ExternalComponentController
import host.ReactHost
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import pager.PagerController
import presentation.Presenter
import sidemenu.SideMenuController
import stack.StackController
import tabs.TabsController
import testing.Screens
import java.lang.reflect.Proxy

/**
 * The xhdpi qualifier gives a density of 2, and native graphics lets views really measure and
 * draw.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenTreeTest {
    /**
     * Created and taken through its lifecycle once per test instance; JUnit makes a new instance
     * for each test, so the activity and both event lists start empty in each one.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val events = ArrayList<String>()
    private val jsEvents = ArrayList<String>()

    /** A React context whose bridge runs: the JS event emitter records what it is given. */
    private val react = object : ReactContext(activity) {
        override fun hasActiveCatalystInstance() = true

        // Any JS module interface is answered with a dynamic proxy. Each call on it appends its
        // first two arguments to jsEvents as one string and returns null, so calls are expected to
        // carry at least two arguments.
        override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
            jsInterface.cast(Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { _, _, args -> jsEvents.add("${args[0]} ${args[1]}").let { null } })
    }
    /**
     * createView returns a TextView showing the component name, which is how texts tells which
     * components are on screen.
     */
    private val host = object : ReactHost {
        override val reactContext = react

        override fun createView(context: Context, nodeId: String, name: String): View = TextView(context).apply { text = name }
    }

    /**
     * Each call makes a new factory, so trees share no state. views maps an external component
     * name to the view it shows, as "Map" does in the tabs test.
     */
    private fun factory(views: Map<String, View> = emptyMap()) = ScreenNodeFactory(host).also {
        it.activity = activity
        it.eventEmitter = EventEmitter { event, id -> events += "$event $id" }
        it.presenter = Presenter(react)
        it.viewsById = views
    }

    private fun build(json: String, views: Map<String, View> = emptyMap()) = factory(views).createNode(NodeSpec.fromJson(JSONObject(json)))

    /**
     * Sizes and visibility only mean something once the view is attached and laid out, so the pump
     * waits for a nonzero width.
     */
    private fun show(view: View) {
        activity.setContentView(view)
        Screens.pump { view.isAttachedToWindow && view.width > 0 }
    }

    /**
     * Works depth-first in child order, collecting the non-empty text of each shown TextView.
     * Whole hidden subtrees are skipped, since isShown is false when the view or any ancestor is
     * not visible. For the stack with details on top it yields ["Details page", "Details"].
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text.toString().ifEmpty { null })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun sideMenuAroundAStackOfTwoComponents() {
        // A side menu with a two-screen stack in the center, a visible left menu 100 dp wide and a
        // disabled right side, asking for landscape orientation.
        val root = build(
            """{"id":"root","type":"SideMenu","data":{"options":{"orientation":"landscape",
              "sideMenu":{"left":{"width":100,"visible":true},"right":{"enabled":false}}}},"children":[
              {"id":"c","type":"SideMenuCenter","children":[{"id":"stack","type":"Stack","children":[
                {"id":"home","type":"Component","data":{"name":"Home","options":{"background":{"color":"#FF00FF00","radius":4}}}},
                {"id":"details","type":"Component","data":{"name":"Details","options":{"topBar":{"title":"Details page"}}}}]}]},
              {"id":"l","type":"SideMenuLeft","children":[{"id":"menu","type":"Component","data":{"name":"Menu"}}]},
              {"id":"r","type":"SideMenuRight","children":[{"id":"help","type":"Component","data":{"name":"Help"}}]}]}""",
        ) as SideMenuController
        val stack = root.center as StackController
        assertEquals(listOf("home", "details"), stack.children.map { it.id })
        // Parent links run upward: both stack children point to the stack, and the stack and the
        // left side point to the side menu.
        assertTrue(stack.children.all { it.parent === stack } && stack.parent === root && root.left!!.parent === root)
        assertEquals("Menu", (root.left as ComponentController).name)

        show(root.view)
        val drawer = (root.view as MainLayout).sideMenu
        assertSame(stack.view, drawer.getChildAt(0))
        // 100 dp at density 2; an unset size fills the parent.
        val left = root.left!!.view.layoutParams as DrawerParams
        assertEquals(listOf(200, -1, Gravity.LEFT), listOf(left.width, left.height, left.gravity))
        val right = root.right!!.view.layoutParams as DrawerParams
        assertEquals(listOf(-1, -1, Gravity.RIGHT), listOf(right.width, right.height, right.gravity))
        // "visible":true leaves the left drawer open once shown, and "enabled":false locks the
        // right one closed while the left stays unlocked.
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT))
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getLockMode(Gravity.RIGHT))
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getLockMode(Gravity.LEFT))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)

        // Only the top of the stack is shown: the top bar title, then the Details component, with
        // Home hidden.
        assertEquals(listOf("Details page", "Details"), texts(stack.view))
        // Appear events go to root, stack and the top screen only; the covered home screen does
        // not appear. Of these, only the stack's event reaches the JS modules.
        assertTrue(events.containsAll(listOf("appear root", "appear stack", "appear details")) && "appear home" !in events)
        assertEquals(listOf("appear stack"), jsEvents)
        // The up button is found by its content description; single fails unless exactly one view
        // matches.
        val back = ArrayList<View>().also { stack.view.findViewsWithText(it, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        // Clicking it pops details, so home is left alone in the stack, shown and announced as
        // appeared.
        back.single().performClick()
        assertEquals(listOf("home"), stack.children.map { it.id })
        assertEquals(listOf("Home"), texts(stack.view))
        assertTrue(events.containsAll(listOf("disappear details", "appear home")))
        // Home's background option, with a color and a radius, is drawn through a
        // GradientDrawable.
        assertTrue(stack.children[0].view.background is GradientDrawable)
    }

    @Test
    fun tabsOfAnExternalComponentAndAPager() {
        val map = TextView(activity).apply { text = "map view" }
        // Tab index 1 starts selected and onSwitchToTab holds back the other tab; passProps is a
        // string where an object is expected.
        val tabs = build(
            """{"id":"tabs","type":"Tabs","data":{"options":{"tab":{"index":1,"loadPolicy":"onSwitchToTab"}}},"children":[
              {"id":"ext","type":"ExternalComponent","data":{"name":"Map","passProps":"bad","options":{"tab":{"title":"Map"}}}},
              {"id":"pager","type":"Pager","children":[{"id":"p1","type":"Component","data":{"name":"One"}},
                {"id":"p2","type":"Component","data":{"name":"Two"}}]}]}""",
            mapOf("Map" to map),
        ) as TabsController
        val ext = tabs.tabs[0] as ExternalComponentController
        // The non-object passProps ends up as empty props instead of failing the build.
        assertEquals("{}", ext.component.props.toString())
        assertEquals(listOf("p1", "p2"), (tabs.tabs[1] as PagerController).pages.map { it.id })
        assertEquals(listOf(0, 1), (tabs.tabs[1] as PagerController).pages.map { it.options.tab.index })

        show(tabs.view)
        // The initial tab is index 1; the other waits until it is selected.
        assertEquals(listOf("One", "Map", "pager"), texts(tabs.view))
        assertFalse(map.isAttachedToWindow)
        val pager = tabs.tabs[1].view as ViewPager2
        // ViewPager2 keeps its pages in an inner RecyclerView, and each page view is wrapped in a
        // FrameLayout item.
        val page = (pager.getChildAt(0) as RecyclerView).getChildAt(0) as FrameLayout
        assertSame(page, (tabs.tabs[1] as PagerController).pages[0].view.parent)
        pager.setCurrentItem(1, false)
        Screens.pump { texts(pager) == listOf("Two") }

        val labels = (tabs.view as ViewGroup).getChildAt(1) as ViewGroup
        // Clicking the first label selects the external tab, shows the map view in place of the
        // pager page and fires tabSelected for ext.
        labels.getChildAt(0).performClick()
        assertEquals(listOf("map view", "Map", "pager"), texts(tabs.view))
        assertTrue(labels.getChildAt(0).isSelected && !labels.getChildAt(1).isSelected)
        assertTrue("tabSelected ext" in events)
    }

    @Test
    fun badTreesAreRefusedWithTheirMessages() {
        // Each spec must make createNode throw; the !! fails the test when it does not.
        fun message(spec: NodeSpec) = runCatching { factory().createNode(spec) }.exceptionOrNull()!!.message
        assertEquals("ExternalComponent must have a name", message(NodeSpec("e", 2, JSONObject("""{"passProps":{}}"""), emptyList())))
        assertEquals("Invalid node type: 42", message(NodeSpec("x", 42, null, emptyList())))
        val component = NodeSpec("c", 1, JSONObject("""{"name":"A"}"""), emptyList())
        // A node of type 5 checks its children and refuses a component as a direct child, naming
        // the child's type in the message.
        assertEquals("Invalid node type in sideMenu: Component", message(NodeSpec("m", 5, null, listOf(component))))
        // Opening a side with no drawer is logged, not thrown.
        SideMenuView(activity).openDrawer(Gravity.RIGHT, false)
        assertTrue(ShadowLog.getLogsForTag("RNN").any { it.type == Log.WARN })
    }

    @Test
    fun optionParsersAndMerges() {
        val factory = factory()
        fun parse(json: String) = factory.parseOptions(JSONObject(json))
        // Matching is case sensitive: "Center" falls back to Default.
        assertEquals(
            listOf(ContentMode.Center, ContentMode.Fill, ContentMode.Default),
            listOf("center", "fill", "Center").map { parse("""{"topBar":{"titleAlignment":"$it"}}""").topBar.titleAlignment },
        )
        val parsed = parse(
            """{"layoutDirection":"locale","orientation":"sensor","statusBarStyle":"dark","presentationStyle":"overCurrentContext",
              "tab":{"loadPolicy":"afterInitialTab"},"background":{"opacity":0.5}}""",
        )
        assertEquals(3, parsed.layoutDirection.value)
        assertEquals(
            listOf(Orientation.PortraitLandscape, StatusBarStyle.Dark, PresentationStyle.OverCurrentContext, TabLoadPolicy.AFTER_INITIAL_TAB),
            listOf(parsed.orientation, parsed.statusBarStyle, parsed.presentationStyle, parsed.tab.loadPolicy),
        )
        // Setting only an opacity is enough to make the background visible.
        assertTrue(parsed.background.isVisible)
        // Unknown strings fall back to defaults instead of failing, and with no background block
        // nothing is visible.
        val unset = parse("""{"layoutDirection":"up","orientation":"x","statusBarStyle":"x"}""")
        assertEquals(listOf(LayoutDirection.DEFAULT, Orientation.Default, StatusBarStyle.None), listOf(unset.layoutDirection, unset.orientation, unset.statusBarStyle))
        assertFalse(unset.background.isVisible)
        // A null string is not turned into a default; fromString throws.
        assertTrue(runCatching { ContentMode.fromString(null) }.exceptionOrNull() is NullPointerException)

        val mine = parse("""{"animations":{"push":{"enabled":false,"duration":100},"pushBounds":{"enter":{"enterSpec":1}}}}""").transitions
        val other = parse("""{"animations":{"push":{"duration":250},"pushBounds":{"exit":{"exitSpec":2}},"pop":{"enabled":true}}}""").transitions
        // The merge takes each value that other has set and keeps mine's own where other is unset.
        // So enabled stays false, duration 100 becomes 250, and pop's enabled comes in as true.
        // The bounds end with mine's enter 1 and other's exit 2. The source of the merge is left
        // unset where it was.
        mine.mergeFrom(other)
        assertEquals(listOf(false, 250, true), listOf(mine.pushOptions.enabled.get(), mine.pushOptions.duration.get(), mine.popOptions.enabled.get()))
        assertEquals(listOf(1, 2), listOf(mine.pushBounds.enter!!.enterSpec.get(), mine.pushBounds.exit!!.exitSpec.get()))
        assertFalse(other.pushOptions.enabled.hasValue())
        // Each TransitionOptions gets its own push options, so merging into one cannot change
        // another.
        assertFalse(TransitionOptions().pushOptions === TransitionOptions().pushOptions)

        val defaults = parse("""{"topBar":{"title":"Shop","titleAlignment":"fill"},"background":{"color":"#FF0000FF"}}""")
        // withDefaults keeps the own title Cart and fills the unset alignment with Fill. The color
        // from the defaults is not taken once the options set their own background radius, while
        // empty options take the title Shop.
        val merged = parse("""{"topBar":{"title":"Cart"},"background":{"radius":8}}""").withDefaults(defaults)
        assertEquals(listOf("Cart", ContentMode.Fill, false), listOf(merged.topBar.title.get(), merged.topBar.titleAlignment, merged.background.color.hasValue()))
        assertEquals("Shop", ScreenOptions().withDefaults(defaults).topBar.title.get())
    }
}
