package app.ui3

import app.ui3.Tag
import alumni.ui2.distinctTags

/** Merge a collection of child [ErrorType]s into a [Tag]; more than one part is wrapped in a [MultiTag]. */
fun unionOf(message: String, types: Collection<ErrorType>): Tag {
    val parts = types.map { it.tag() }.distinctTags()
    val tag = when (parts.size) {
        0    -> EmptyTag
        1    -> parts[0]
        else -> CompositeTag(message, parts.toTypedArray())
    }
    // Only two or more distinct parts are wrapped in MultiTag; zero or one pass through unwrapped.
    return if (parts.size <= 1) tag else MultiTag(tag)
}
