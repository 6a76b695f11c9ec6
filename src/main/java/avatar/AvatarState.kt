package avatar

/** The picture an AvatarView stands for; [url] is null for the placeholder. */
data class AvatarState(val url: String?) {
    companion object {
        @JvmField
        val DEFAULT = AvatarState(null)
    }
}
