package registry

/** Objects made once per key and reused. */
class Registry {
    private val entries = HashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getOrPut(key: String, create: () -> T): T = entries.getOrPut(key, create) as T
}
