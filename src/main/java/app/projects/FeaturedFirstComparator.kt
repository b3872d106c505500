package app.projects

import app.data.LocalRecord
import app.account.status.JsonFieldReader
import kotlinx.serialization.json.JsonObject

/**
 * Orders projects whose `featured` flag is true before the rest.
 */
class FeaturedFirstComparator : Comparator<LocalRecord<JsonObject?>> {
    /**
     * The arguments are swapped because false sorts before true, so featured projects come first.
     * A missing or null flag counts as not featured, and ties compare equal.
     */
    override fun compare(first: LocalRecord<JsonObject?>, second: LocalRecord<JsonObject?>): Int = compareValues(
        JsonFieldReader.boolean("featured", second.value) == true,
        JsonFieldReader.boolean("featured", first.value) == true,
    )
}
