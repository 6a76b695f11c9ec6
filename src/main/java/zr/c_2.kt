package zr

/** A Kotlin class found at run time with its metadata header. */
class c_2(val klass: Class<*>, val header: ge.c_2)
