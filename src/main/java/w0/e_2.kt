package w0

/** Where a modifier draws. */
interface e_2
