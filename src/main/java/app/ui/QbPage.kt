/*
 * Pairs one page of items with a nullable next-page cursor value.
 */
package app.ui

data class QbPage(
    val items: ArrayList<Any?>,
    val nextCursor: kotlinx.serialization.json.b_2?
)
