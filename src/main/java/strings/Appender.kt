package strings

/** The last step of a compiled data class's toString: appends its last field and the closing text. */
object Appender {
    @JvmStatic fun closeWith(close: String, sb: StringBuilder, last: Any?): String = sb.append(last).append(close).toString()
}
