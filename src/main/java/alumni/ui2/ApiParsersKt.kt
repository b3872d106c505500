/*
 * Turns decoded JSON into app models: a page of grade rows with its total count, and single
 * reviews. Both parsers read fields through the app.rating getters. They return null or skip an
 * entry when a required identifier is missing. Optional counts and labels get defaults.
 */
package alumni.ui2

import app.rating.asObject
import app.rating.getArray
import app.rating.getBoolean
import app.rating.getDouble
import app.rating.getDoubleMap
import app.rating.getInt
import app.rating.getObject
import app.rating.getString
import app.reviews.GradeRow
import app.reviews.Review
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// ---------------------------------------------------------------------------
// Grade Report
// ---------------------------------------------------------------------------

internal fun parseCompanyPage(root: JsonElement?): Pair<List<GradeRow>, Int> {
    val obj = asObject(root)
    val items = getArray("items", obj)
    val rows = items.mapNotNull { item ->
        val id = getString("id", item) ?: getString("key", item) ?: return@mapNotNull null
        val name = getString("name", item) ?: return@mapNotNull null
        GradeRow(
            key = id,
            name = name,
            slug = getString("slug",   item),
            industry = getString("industry", item),
            letter = getString("letter",   item),
            score = getDouble("score",    item),
            confidence = getString("confidence", item) ?: "insufficient",
            sample = getInt("sample",     item) ?: 0,
            reviews = getInt("reviews",    item),
            companies = getInt("companies",  item),
        )
    }
    // The total falls back to the number of kept rows. For example, no total and three items with
    // one nameless gives 2.
    return rows to (getInt("total", obj) ?: rows.size)
}

// ---------------------------------------------------------------------------
// Reviews
// ---------------------------------------------------------------------------

internal fun parseReview(o: JsonObject): Review? {
    val id = getString("id", o) ?: return null
    val response = getObject("response", o)
    return Review(
        id = id,
        overall = getInt("overall", o) ?: getInt("stars", o) ?: 0,
        ratings = getDoubleMap("ratings", o).mapValues { it.value.toInt() },
        relation = getString("relation", o) ?: "other",
        roleTitle = getString("role_title", o),
        location = getString("location", o),
        pros = getString("pros", o),
        cons = getString("cons", o),
        advice = getString("advice", o),
        recommend = getBoolean("recommend", o),
        helpful = getInt("helpful", o) ?: 0,
        verified = getBoolean("verified", o) == true,
        when_ = getString("month", o) ?: getString("created_at", o),
        response = getString("body", response),
        responseOrg = getString("org", response),
        voted = getBoolean("voted", o) == true,
    )
}
