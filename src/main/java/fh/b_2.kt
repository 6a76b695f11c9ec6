package fh

/** A billing contact: e() id, b() whether it is the default, d() phone, a() family name. */
interface b_2 {
    fun e(): String
    fun b(): Boolean
    val name: String?
    fun d(): String?
    val email: String?
    fun a(): String?
}
