package b5

/** A size in pixels of an image request. */
class a_2(@JvmField val f: Int)

/** An image request's width a and height b: each a_2 pixels or any other value for undefined. */
class f_2(@JvmField val a: Any, @JvmField val b: Any)
