package app.navigation

import org.json.JSONObject
import params.PropertyKey
import params.or
import parsing.ByteUtils

/** A stack transition (push, pop, set root): whether it animates and for how long (ms). */
class PropertyOption(json: JSONObject?) {
    @JvmField var enabled: PropertyKey<Boolean> = ByteUtils.getBool(json, "enabled")
    @JvmField var duration = ByteUtils.getNumber(json, "duration")

    /** Takes every value [other] sets. */
    fun mergeWith(other: PropertyOption) {
        enabled = other.enabled.or(enabled)
        duration = other.duration.or(duration)
    }
}

/** The specs of the entering and the leaving view of a bounds transition; null when not given. */
class TransitionOption(@JvmField var enter: ScreenTransitionSpec?, @JvmField var exit: ScreenTransitionSpec?) {
    fun mergeWith(other: TransitionOption) {
        other.enter?.let { enter = it }
        other.exit?.let { exit = it }
    }

    companion object {
        /** Reads {"enter": spec, "exit": spec}; a spec's keys are the ScreenTransitionSpec field names. */
        fun parse(json: JSONObject?) = TransitionOption(spec(json?.optJSONObject("enter")), spec(json?.optJSONObject("exit")))

        private fun spec(json: JSONObject?): ScreenTransitionSpec? = json?.let {
            ScreenTransitionSpec().apply {
                enterValues = PropertyKey(it.opt("enterValues"))
                exitValues = PropertyKey(it.opt("exitValues"))
                enterSpec = ByteUtils.getNumber(it, "enterSpec")
                exitSpec = ByteUtils.getNumber(it, "exitSpec")
            }
        }
    }
}
