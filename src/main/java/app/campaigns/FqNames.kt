/*
 * Makes the receiver relative to prefix: it keeps the a.a text that follows prefix's text and a
 * dot, gives s9.c_2.c when the two are equal, and otherwise returns the receiver unchanged.
 */
package app.campaigns

fun s9.c_2.relativeTo(prefix: s9.c_2): s9.c_2 {
    val thisFq = this
    val otherFq = prefix

    if (thisFq != otherFq && !otherFq.a.c()) {
        if (!thisFq.a.a.startsWith(otherFq.a.a) || thisFq.a.a[otherFq.a.a.length] != '.') return thisFq
    }
    return if (otherFq.a.c()) {
        thisFq
    } else if (thisFq == otherFq) {
        s9.c_2.c
    } else {
        val substring = thisFq.a.a.substring(otherFq.a.a.length + 1)
        s9.c_2(substring)
    }
}
