/*
 * Cleans rating lists, normalizes text and reads count-prefixed int arrays.
 */
package app.analytics

import app.ui.Rating
import java.io.DataInputStream
import java.io.InputStream
import java.util.Locale

fun validRatingsOnly(ratings: List<Rating>): List<Rating> {
    // Drops blank competencies and scores outside 1..5, then trims the text and caps evidence at
    // 2000 characters.
    return ratings.filter { item -> item.competency.isNotBlank() && item.rating in 1..5 }
        .map { item ->
            item.copy(
                competency = item.competency.trim(),
                evidence = item.evidence.trim().take(2000),
            )
        }
}

fun normalize(text: String): String = text.trim().lowercase(Locale.ROOT)

// The stream holds a count followed by that many ints.
fun readFrom(stream: InputStream): z8.a_2 {
    val data = DataInputStream(stream)
    // A count of zero or less makes 1..count empty, giving an empty array.
    return z8.a_2(*(1..data.readInt()).map { data.readInt() }.toIntArray())
}
