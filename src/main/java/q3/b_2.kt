package q3

/** Draws within a drawing scope. */
interface b_2 {
    fun e(receiver: w0.e_2)
}
