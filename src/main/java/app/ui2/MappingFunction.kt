package app.ui2

import app.help.ui.stopWords

/**
 * The help search's token steps, chosen by [kind]: 14 takes a match's text, 15 keeps a token that
 * is no stop word, 16 hands the token on as a string.
 */
class MappingFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        14 -> (p as MatchResult).value
        15 -> p !in stopWords
        else -> p.toString()
    }
}
