/*
 * Holds one screen node's presentation options, reads them from JSON and layers a node's options
 * over a set of defaults. parse starts from unset options, so each absent key keeps its unset
 * marker: -1, an UNDEFINED, None, Unspecified or Default enum value, a StringValue of null, or a
 * null font. withDefaults builds a fresh ScreenOptions and fills it field by field. It uses this
 * node's value where one is set and the defaults' value where it is not.
 * ViewContextHolder.applyOptions calls this merge before it applies the options to a view and an
 * activity.
 */
package app.navigation

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import menuoptions.SideMenuOptions
import org.json.JSONObject
import params.ColorValue
import params.StringValue
import params.or
import parsing.ByteUtils

/** The options of one screen node. A value left unset takes the default's (see [withDefaults]). */
class ScreenOptions {
    /**
     * Each field starts at its unset marker, and withDefaults reads that marker as "take the
     * default".
     */
    @JvmField var tab = TabOptions()
    @JvmField var sideMenu = SideMenuRootOptions()
    @JvmField var topBar = TopBarOptions()
    /**
     * withDefaults keeps a background only when its isVisible is true. Otherwise it takes the
     * defaults' background.
     */
    @JvmField var background: BackgroundStyle = TransparentBackgroundStyle.INSTANCE
    @JvmField var layoutDirection = LayoutDirection.DEFAULT
    @JvmField var orientation = Orientation.Default
    @JvmField var statusBarStyle = StatusBarStyle.None
    @JvmField var presentationStyle = PresentationStyle.Unspecified
    @JvmField var transitions = TransitionOptions()

    /**
     * Returns a new instance and leaves this one and the defaults unchanged. Example: a tab.index
     * of -1 with a default index of 2 gives 2. An index of 0 is kept, because only negative values
     * count as unset.
     */
    fun withDefaults(defaults: ScreenOptions) = ScreenOptions().also {
        it.tab = TabOptions().apply {
            index = if (tab.index >= 0) tab.index else defaults.tab.index
            title = tab.title.or(defaults.tab.title)
            // UNDEFINED is the unset marker, so a node cannot force UNDEFINED over a policy that
            // the defaults set.
            loadPolicy = if (tab.loadPolicy != TabLoadPolicy.UNDEFINED) tab.loadPolicy else defaults.tab.loadPolicy
        }
        // Writes into the new instance's own SideMenuRootOptions, and merges each side
        // independently of the other.
        it.sideMenu.left = sideMenu.left.withDefaults(defaults.sideMenu.left)
        it.sideMenu.right = sideMenu.right.withDefaults(defaults.sideMenu.right)
        it.topBar = TopBarOptions().apply {
            title = topBar.title.or(defaults.topBar.title)
            titleComponent = topBar.titleComponent.or(defaults.topBar.titleComponent)
            backgroundComponent = topBar.backgroundComponent.or(defaults.topBar.backgroundComponent)
            buttonComponent = topBar.buttonComponent.or(defaults.topBar.buttonComponent)
            titleAlignment = if (topBar.titleAlignment != ContentMode.Default) topBar.titleAlignment else defaults.topBar.titleAlignment
            // A null font falls back to the defaults' font, which may itself be null.
            titleFont = topBar.titleFont ?: defaults.topBar.titleFont
        }
        // The test is visibility, not a marker, so an invisible background that the node sets is
        // also replaced by the defaults' background.
        it.background = if (background.isVisible) background else defaults.background
        it.layoutDirection = if (layoutDirection != LayoutDirection.DEFAULT) layoutDirection else defaults.layoutDirection
        it.orientation = if (orientation != Orientation.Default) orientation else defaults.orientation
        it.statusBarStyle = if (statusBarStyle != StatusBarStyle.None) statusBarStyle else defaults.statusBarStyle
        it.presentationStyle =
            if (presentationStyle != PresentationStyle.Unspecified) presentationStyle else defaults.presentationStyle
        // The defaults are merged first and this node's transitions second. Wherever mergeFrom
        // lets later values win, the node's own transitions therefore override the defaults.
        it.transitions.mergeFrom(defaults.transitions)
        it.transitions.mergeFrom(transitions)
    }

    companion object {
        /** Options that set nothing. */
        @JvmField val DEFAULT = ScreenOptions()

        /**
         * Reads the options JSON (null gives unset options): "tab" {index, title, loadPolicy},
         * "sideMenu" {left, right: {width, height, visible, enabled}}, "topBar" {title, titleComponent,
         * titleAlignment, titleFont, buttonComponent, backgroundComponent}, "background" {color,
         * radius, opacity}, "layoutDirection", "orientation", "statusBarStyle", "presentationStyle",
         * "animations" {push, pop, setRoot, pushBounds, popBounds, setRootBounds}. Colours are
         * "#RRGGBB", "#AARRGGBB" or "@color/name" (resolved with [context]); fonts are family names
         * loaded through [resolver].
         */
        @JvmStatic
        fun parse(context: Context, resolver: ViewContextHolder, json: JSONObject?): ScreenOptions {
            // A null json, or any key missing from it, leaves that option at its unset marker.
            val options = ScreenOptions()
            if (json == null) return options
            json.optJSONObject("tab")?.let {
                // A missing index gives -1, the unset marker.
                options.tab.index = it.optInt("index", -1)
                options.tab.title = ByteUtils.getText(it, "title")
                // Unknown or missing policy strings fall to UNDEFINED.
                options.tab.loadPolicy = when (it.optString("loadPolicy")) {
                    "together" -> TabLoadPolicy.TOGETHER
                    "afterInitialTab" -> TabLoadPolicy.AFTER_INITIAL_TAB
                    "onSwitchToTab" -> TabLoadPolicy.ON_SWITCH_TO_TAB
                    else -> TabLoadPolicy.UNDEFINED
                }
            }
            json.optJSONObject("sideMenu")?.let {
                // Once "sideMenu" is present, both sides are rebuilt, and a missing side gets a
                // null JSONObject.
                options.sideMenu.left = SideMenuOptions(it.optJSONObject("left"))
                options.sideMenu.right = SideMenuOptions(it.optJSONObject("right"))
            }
            json.optJSONObject("topBar")?.let {
                options.topBar.title = ByteUtils.getText(it, "title")
                options.topBar.titleComponent = ByteUtils.getText(it, "titleComponent")
                options.topBar.backgroundComponent = ByteUtils.getText(it, "backgroundComponent")
                options.topBar.buttonComponent = ByteUtils.getText(it, "buttonComponent")
                options.topBar.titleAlignment = ContentMode.fromString(it.optString("titleAlignment"))
                // An empty or missing family leaves titleFont null. Otherwise the resolver creates
                // the typeface and caches it per family name.
                options.topBar.titleFont = it.optString("titleFont").takeIf(String::isNotEmpty)?.let(resolver::typeface)
            }
            json.optJSONObject("background")?.let {
                // A missing or empty colour gives a ColorValue of null. A malformed colour makes
                // color throw, which fails the whole parse.
                val color = it.optString("color").takeIf(String::isNotEmpty)?.let { c -> color(context, c) }
                options.background = BackgroundStyle(ColorValue(color), ByteUtils.getDouble(it, "radius"), ByteUtils.getDouble(it, "opacity"))
            }
            options.layoutDirection = when (json.optString("layoutDirection")) {
                "rtl" -> LayoutDirection.RTL
                "ltr" -> LayoutDirection.LTR
                "locale" -> LayoutDirection.LOCALE
                else -> LayoutDirection.DEFAULT
            }
            val orientation = json.optString("orientation")
            // The first Orientation whose value matches is used, and an unmatched string gives
            // Default.
            options.orientation = Orientation.entries.firstOrNull { it.value == orientation } ?: Orientation.Default
            val statusBar = json.optString("statusBarStyle")
            // Picks a status bar style the same way: the first entry whose style matches, else
            // None.
            options.statusBarStyle = StatusBarStyle.entries.firstOrNull { it.style == statusBar } ?: StatusBarStyle.None
            options.presentationStyle = when (json.optString("presentationStyle")) {
                "none" -> PresentationStyle.None
                "overCurrentContext" -> PresentationStyle.OverCurrentContext
                else -> PresentationStyle.Unspecified
            }
            // Only an "animations" object touches transitions. Without it, the TransitionOptions
            // built by the constructor stays.
            json.optJSONObject("animations")?.let {
                val t = options.transitions
                t.pushOptions = PropertyOption(it.optJSONObject("push"))
                t.popOptions = PropertyOption(it.optJSONObject("pop"))
                t.setRootOptions = PropertyOption(it.optJSONObject("setRoot"))
                // TransitionOption.parse accepts null and then gives null enter and exit specs.
                t.pushBounds = TransitionOption.parse(it.optJSONObject("pushBounds"))
                t.popBounds = TransitionOption.parse(it.optJSONObject("popBounds"))
                t.setRootBounds = TransitionOption.parse(it.optJSONObject("setRootBounds"))
            }
            return options
        }

        private fun color(context: Context, value: String): Int =
            if (value.startsWith("@color/")) {
                val id = context.resources.getIdentifier(value.substring(7), "color", context.packageName)
                // getIdentifier returns 0 for an unknown name, so this throws
                // IllegalArgumentException instead of reading resource 0.
                require(id != 0) { "Unknown colour resource: $value" }
                ContextCompat.getColor(context, id)
            } else {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                Color.parseColor(value)
            }
    }
}

/** A tab's label and place among its siblings; on a tabs node, the tab shown first and when the others' views are attached. */
class TabOptions {
    /**
     * -1 marks the index as unset. withDefaults keeps any value of 0 or more.
     */
    @JvmField var index = -1
    @JvmField var title = StringValue(null)
    @JvmField var loadPolicy = TabLoadPolicy.UNDEFINED
}

class SideMenuRootOptions {
    @JvmField var left = SideMenuOptions()
    @JvmField var right = SideMenuOptions()
}

/** A stack's bar: a title text or component, its alignment and font, a button and a background component. */
class TopBarOptions {
    @JvmField var title = StringValue(null)
    @JvmField var titleComponent = StringValue(null)
    @JvmField var backgroundComponent = StringValue(null)
    @JvmField var buttonComponent = StringValue(null)
    @JvmField var titleAlignment = ContentMode.Default
    /**
     * Null means no font is set, and withDefaults then takes the defaults' font.
     */
    @JvmField var titleFont: Typeface? = null
}
