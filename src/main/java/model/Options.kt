package model

import org.json.JSONObject
import params.StringValue

/** An external component's name and the properties handed to it. */
class Options {
    @JvmField var name: StringValue = StringValue(null)
    @JvmField var props: JSONObject = JSONObject()
}
