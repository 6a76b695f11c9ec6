package com.horcrux.svg

/** A mutable holder of three values. */
class k_2(@JvmField var a: Any? = null, @JvmField var b: Any? = null, @JvmField var c: Any? = null)
