package app.text

object StringConcat {
    /** [prefix] followed by [value], e.g. withPrefix(5, "+") gives "+5". */
    @JvmStatic
    fun withPrefix(value: Int, prefix: String): String = prefix + value
}
