package gradient

/** Gradients of the plus-points text: a short one for narrow buttons, a longer one for wide ones. */
object PlusTextColors {
    val shortColors = intArrayOf(0xFFFF5C4D.toInt(), 0xFF8341EF.toInt())
    val largeColors = intArrayOf(0xFFFF5C4D.toInt(), 0xFFEB469F.toInt(), 0xFF8341EF.toInt())
}
