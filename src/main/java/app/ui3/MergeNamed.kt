package app.ui3

import app.ui.CompositeTag
import app.ui.EmptyTag
import app.ui.Tag

/** Merges [tags] into one tag, dropping empty ones and unwrapping composites by one level. */
fun panningMerge(debugName: String, tags: Iterable<Tag>): Tag {
    // EmptyTag is matched by identity. Composites nested inside a composite stay nested.
    val flat = tags.filterNot { it === EmptyTag }
                  .flatMap { t -> when (t) { is CompositeTag -> t.pointables.asList(); else -> listOf(t) } }
    return when (flat.size) {
        0 -> EmptyTag
        // A single tag is returned as it is, not wrapped.
        1 -> flat[0]
        else -> CompositeTag(debugName, flat.toTypedArray())
    }
}
