package a5

object a_2 {
    @JvmStatic fun o(builder: StringBuilder, value: Int, end: Char): String = builder.append(value).append(end).toString()
}
