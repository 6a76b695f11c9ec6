package text

/** Names of the screen node types. A node's type code is 1 + the position of its name here (0 is none). */
object StringUtils {
    @JvmField
    val NODE_TYPES = listOf(
        "Component", "ExternalComponent", "Stack", "Tabs", "SideMenu", "SideMenuCenter", "SideMenuLeft", "SideMenuRight", "Pager",
    )

    /** The name of a node type code; a code with no name gives its number. */
    @JvmStatic
    fun nameOf(type: Int): String = NODE_TYPES.getOrNull(type - 1) ?: type.toString()
}
