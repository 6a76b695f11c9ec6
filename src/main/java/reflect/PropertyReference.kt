package reflect

/** The property a delegate serves. */
interface PropertyReference {
    fun getName(): String
}
