package tt

object k_2 {
    @JvmStatic fun G1(text: String, prefix: String, ignoreCase: Boolean) = text.startsWith(prefix, ignoreCase)
}
