package j1

/** A drawing scope that also holds the content; a() draws it. */
interface f0_2 : w0.e_2 {
    fun a()
}
