package applications.ui

import app.contacts.IntegrityEvent
import app.contacts.SinkConfig

/**
 * Wraps a text field's change callback: when tracking is enabled and an edit grows the text by
 * 25 or more characters at once, a "paste" event is recorded. The new text is cut to [maxLength]
 * before it is handed on.
 */
fun pasteAwareChange(
    tracker: SinkConfig?,
    previous: String,
    onChange: (String) -> Unit,
    maxLength: Int,
): (String) -> Unit = { next ->
    if (tracker != null) {
        if (tracker.enabled) {
            // Net growth of the raw text before truncation: 10 to 40 characters gives 30 and
            // records an event, while shrinking or same-length edits never do.
            val inserted = next.length - previous.length
            if (inserted >= 25) {
                tracker.sink.record(
                    IntegrityEvent("paste", 0L, mapOf("length" to inserted, "source" to "ime")),
                )
            }
        }
    }
    onChange(next.take(maxLength))
}
