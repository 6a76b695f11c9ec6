package helpers

import app.navigation.NodeSpec
import functions.NodeMapper
import node.ScreenNode

object NavigationHelper {
    /** Each spec built into its node, in order. */
    @JvmStatic
    fun map(specs: List<NodeSpec>, mapper: NodeMapper): ArrayList<ScreenNode> = specs.mapTo(ArrayList(specs.size), mapper)
}
