package menuoptions

import menu.MenuSize
import org.json.JSONObject
import params.PropertyKey
import params.or
import parsing.ByteUtils

/** One side's drawer: its size, whether it starts open and whether the user may swipe it. */
class SideMenuOptions(json: JSONObject? = null) : MenuSize() {
    @JvmField var visible: PropertyKey<Boolean> = ByteUtils.getBool(json, "visible")
    @JvmField var enabled: PropertyKey<Boolean> = ByteUtils.getBool(json, "enabled")

    init {
        width = ByteUtils.getNumber(json, "width")
        height = ByteUtils.getNumber(json, "height")
    }

    fun withDefaults(defaults: SideMenuOptions) = SideMenuOptions().also {
        it.width = width.or(defaults.width)
        it.height = height.or(defaults.height)
        it.visible = visible.or(defaults.visible)
        it.enabled = enabled.or(defaults.enabled)
    }
}
