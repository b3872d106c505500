package app.resume

import kotlinx.serialization.json.JsonObject
import java.util.UUID

/**
 * Each item gets a fresh random id by default; location, dates and extra are ignored by isEmpty.
 */
data class ResumeItem(
    val id: String = UUID.randomUUID().toString(),
    val title: String = "",
    val subtitle: String = "",
    val location: String = "",
    val start: String = "",
    val end: String = "",
    val bullets: List<String> = emptyList(),
    val tags: List<String> = emptyList(),
    val extra: JsonObject = JsonObject(emptyMap()),
) {
    /** True when title, subtitle and every bullet are blank and there are no tags. */
    val isEmpty: Boolean
        get() =
            title.isBlank() &&
                subtitle.isBlank() &&
                bullets.all(String::isBlank) &&
                tags.isEmpty()
}
