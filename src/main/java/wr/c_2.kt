package wr

/** Decides which members of a class read from metadata are available. */
interface c_2 {
    fun b(classDescriptor: ht.j_2, member: ht.s_2): Boolean
}
