package androidx.fragment.app

/** Thrown when a `when` meets a value none of its branches covers. */
class z_2(kind: Int, flags: Int) : NoWhenBranchMatchedException()
