package app.ui3

/**
 * True if [current] equals [other], or is [other] wrapped in one pair of outer parentheses
 * (surrounding whitespace inside them ignored).
 */
public fun matchesParenthesized(current: String, other: String?): Boolean {
    if (current == other) return true
    if (current.isEmpty()) {
        return false
    }
    var depth = 0
    for ((index, char) in current.withIndex()) {
        if (index == 0 && char != '(') return false
        if (char == '(') depth++ else if (char == ')') {
            depth--
            if (depth == 0 && index != current.length - 1) return false
        }
    }
    if (depth != 0) return false
    // Only one pair is removed: "( a )" matches "a", but "((a))" does not.
    return current.substring(1, current.length - 1).trim() == other
}
