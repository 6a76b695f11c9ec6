package fh

/** A billing contact: e() id, b() whether it is the default, d() phone, a() family name. */
interface b_2 {
    fun e(): String
    fun b(): Boolean
    fun getName(): String?
    fun d(): String?
    fun getEmail(): String?
    fun a(): String?
}
