package ge

/** A class's Kotlin metadata header, as read from its annotation. */
class c_2(
    val kind: ms.a_2,
    val metadataVersion: rs.g_2,
    val data: Array<String>?,
    val incompatibleData: Array<String>?,
    val strings: Array<String>?,
    val extraString: String?,
    val extraInt: Int,
    val packageName: String?,
    val serializedIr: ByteArray?,
)
