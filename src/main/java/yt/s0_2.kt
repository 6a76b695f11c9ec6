package yt

/** A dimension by its index. */
class s0_2(val index: Int)
