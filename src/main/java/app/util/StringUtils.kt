package app.util

import app.ai.chat.Companion
import app.ai.chat.toAppException

/** The text steps the compiled screens call by one name: kotlin.text's, and a failure's message. */
object StringUtils {
    @JvmStatic fun truncate(n: Int, s: String): String = s.take(n)
    @JvmStatic fun prefix(n: Int, s: String): String = s.take(n)
    @JvmStatic fun take(n: Int, s: String): String = s.take(n)
    @JvmStatic fun isBlank(s: CharSequence): Boolean = s.isBlank()
    @JvmStatic fun trim(s: String): CharSequence = s.trim()
    @JvmStatic fun length(s: CharSequence): Int = s.length
    @JvmStatic fun concat(a: String, b: String, c: String): String = a + b + c
    @JvmStatic fun split(s: CharSequence, delimiters: CharArray): List<String> = s.split(*delimiters)
    @JvmStatic fun substringBeforeChar(s: String, c: Char): String = s.substringBefore(c)
    @JvmStatic fun substringAfterChar(c: Char, s: String, missing: String): String = s.substringAfter(c, missing)
    @JvmStatic fun substringAfterLast(s: String, c: Char): String = s.substringAfterLast(c)

    /** The text a screen shows for [e], after mapping it to the app's exception. */
    @JvmStatic fun errorMessage(companion: Companion, e: Throwable): String = e.toAppException().message.orEmpty()
    @JvmStatic fun messageOf(companion: Companion, e: Throwable): String = errorMessage(companion, e)
    @JvmStatic fun messageFor(companion: Companion, e: Throwable): String = errorMessage(companion, e)
    @JvmStatic fun userMessage(companion: Companion, e: Throwable): String = errorMessage(companion, e)
}

/** [StringUtils.errorMessage] as app/identity/ErrorMessages.kt calls it. */
fun Companion.describe(e: Throwable): String = StringUtils.errorMessage(this, e)
