package events

/** Receives the navigation events of the screen nodes, such as "appear" and "disappear". */
fun interface EventEmitter {
    fun emit(event: String, nodeId: String)
}
