package es

/** A class declared in Java. */
interface c_2 : ur.g_2

/** A method declared in Java; r0_3() is the declaration it was copied from. */
interface f_2 : ur.v_2 {
    fun r0_3(): f_2
}
