package app.navigation

import org.json.JSONObject
import text.StringUtils

/** One node of a screen tree: its id, type code (see StringUtils.NODE_TYPES), data and children. */
class NodeSpec(
    @JvmField val id: String,
    @JvmField val type: Int,
    @JvmField val data: JSONObject?,
    @JvmField val children: List<NodeSpec>,
) {
    /** The "options" object of the data; none gives an empty one. */
    fun getOptions(): JSONObject = data?.optJSONObject("options") ?: JSONObject()

    companion object {
        /** Reads {"id", "type": a node type name, "data": {...}, "children": [...]}; an unknown name throws. */
        @JvmStatic
        fun fromJson(json: JSONObject): NodeSpec {
            val name = json.getString("type")
            val type = StringUtils.NODE_TYPES.indexOf(name) + 1
            require(type > 0) { "Invalid node type: $name" }
            val children = json.optJSONArray("children")
            return NodeSpec(
                json.getString("id"),
                type,
                json.optJSONObject("data"),
                List(children?.length() ?: 0) { fromJson(children!!.getJSONObject(it)) },
            )
        }
    }
}
