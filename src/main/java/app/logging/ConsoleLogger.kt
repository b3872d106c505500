/*
 * Writes log records to standard output as one line each. For example, WARN with tag "Net" and
 * message "timeout" gives "WARN: (Net) timeout". An empty tag is left out, giving "WARN: timeout".
 */
package app.logging

class ConsoleLogger : Accumulator() {
    override fun log(level: DeleteFlags, message: String, tag: String, throwable: Throwable?) {
        val line = buildString {
            append(level).append(":")
            append(' ')
            if (tag.isNotEmpty()) append("($tag)").append(' ')
            append(message)
        }
        println(line)
        // The stack trace goes to standard error after the line, and only when one is given.
        throwable?.printStackTrace()
    }
}
