package functions

import app.navigation.NodeSpec
import app.navigation.ScreenNodeFactory
import node.ScreenNode

/** Builds a node's controller with [factory]. */
class NodeMapper(private val factory: ScreenNodeFactory) : (NodeSpec) -> ScreenNode {
    override fun invoke(spec: NodeSpec): ScreenNode = factory.createNode(spec)
}
