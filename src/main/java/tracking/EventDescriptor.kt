package tracking

/** An analytics event as the reporter sends it. */
interface EventDescriptor {
    val name: String
    val parameters: Map<*, *>
    val description: String
}
