package app.reviews

import app.rating.JsonUtils
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** The directory's kind of term: its entries are [PartyType]s. */
typealias DirectoryKind = PartyType

/** A page of a company's reviews with their stats, as the data source returns it. */
typealias ReviewPage = ReviewsResult

/** Words shown for stored keys, from [ReviewOptions]' tables. */
@Suppress("UNCHECKED_CAST")
object ReviewLabels {
    /** How the reviewer knows the place ("current_employee" reads "Current employee"). */
    val relations: Map<String?, String> = ReviewOptions.reviewerRoleLabels as Map<String?, String>

    /** Kinds of organisation ("mnc" reads "MNC"). */
    val orgTypes: Map<String, String> = ReviewOptions.companyTypes as Map<String, String>

    /** A grade's confidence ("low" reads "Low confidence"). */
    val grades: Map<String, String> = ReviewOptions.confidenceLevels as Map<String, String>
}

// A review's fields under the names the review rows read them by.
val Review.rating: Int get() = overall
val Review.position: String? get() = roleTitle
val Review.period: String? get() = when_
val Review.reply: String? get() = response

/** How many reviews mention this entry. */
val DirectoryItem.reviewCount: Int get() = reviews

/** Every entry loaded so far, in page order. */
val UiState.items: List<DirectoryItem> get() = distinctReviews()

/** The leaderboard's rows, as the grades screen lists them. */
val Ui.grades: List<GradeRow> get() = rows

/** The row's term, as the grades screen opens it. */
val GradeRow.id: String get() = slug ?: key

/** Loads the leaderboard again from its first page, past the cache. */
fun GradesViewModel.reload() = load(page = 1, forceRefresh = true)

// A term page's parts under the names the term screen reads.
val TermPageData.head: TermHead get() = term
val TermPageData.raw: JsonObject? get() = profile

/** The industries named in the industry leaderboard's answer. */
internal fun industryNames(answer: JsonElement?): List<String> =
    JsonUtils.getArray("items", JsonUtils.asObject(answer)).mapNotNull { JsonUtils.getString("name", it) }
