package app.review

/** A review with its ratings, votes and response. */
data class Review(
    val id: String, val overall: Int, val ratings: Map<String, Int>,
    val relation: String, val roleTitle: String?, val location: String?,
    val pros: String?, val cons: String?, val advice: String?,
    val recommend: Boolean?, val helpful: Int, val verified: Boolean,
    val when_: String?, val response: String?, val responseOrg: String?,
    val voted: Boolean,
)
