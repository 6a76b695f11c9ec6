package ms

/** The kinds of class a Kotlin metadata header describes, by their id in the header. */
enum class a_2(val id: Int) {
    UNKNOWN(0), CLASS(1), FILE_FACADE(2), SYNTHETIC_CLASS(3), MULTIFILE_CLASS(4), MULTIFILE_CLASS_PART(5);

    companion object {
        fun of(id: Int) = values().firstOrNull { it.id == id } ?: UNKNOWN
    }
}

/**
 * Collects a class's Kotlin metadata header: a version, b extra string, c extra flags, d package
 * name, e data, f strings, g data of an incompatible version, h kind, i serialized IR.
 */
class f_2 {
    @JvmField var a: IntArray? = null
    @JvmField var b: String? = null
    @JvmField var c = 0
    @JvmField var d: String? = null
    @JvmField var e: Array<String>? = null
    @JvmField var f: Array<String>? = null
    @JvmField var g: Array<String>? = null
    @JvmField var h: a_2? = null
    @JvmField var i: Array<String>? = null

    /** Reads klass's @Metadata annotation; a class without one leaves everything unset. */
    fun load(klass: Class<*>) {
        val metadata = klass.getAnnotation(Metadata::class.java) ?: return
        h = a_2.of(metadata.kind)
        a = metadata.metadataVersion
        e = metadata.data1
        f = metadata.data2
        b = metadata.extraString.ifEmpty { null }
        c = metadata.extraInt
        d = metadata.packageName.ifEmpty { null }
    }
}
