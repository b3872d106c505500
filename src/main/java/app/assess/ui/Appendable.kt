/*
 * Appends a value to an Appendable: via transform if given, else as text, char or toString().
 */
package app.assess.ui

fun <T> Appendable.appendValue(value: T, transform: ((T) -> CharSequence)?) {
        if (transform != null) append(transform(value)) else when (value) {
            null, is CharSequence -> append(value as CharSequence?)
            is Char -> append(value)
            else -> append(value.toString())
        }
    }
