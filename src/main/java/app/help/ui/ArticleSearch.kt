/*
 * Ranks help articles against a free-text query. tokenize lowercases text, strips diacritics and
 * keeps ASCII letter-digit runs, and the same pipeline runs on both the query and the article
 * fields, so both sides compare in one form. search reads the IndexedArticle list from
 * fallbackLazy and filters it by audience. It scores each query token with matchScore, scales the
 * total by token coverage and adds a title phrase bonus. Finally it drops hits below 30% of the
 * best score.
 */
package app.help.ui

import app.ui2.MappingFunction
import java.text.Normalizer
import java.util.Locale
import java.util.regex.Pattern

// Indexed articles searched by [search].
val fallbackLazy: Lazy<Any?> = lazy(HelpSearchInit(2))

/**
 * Matches only lowercase ASCII letters and digits, so input must be lowercased and stripped of
 * marks first; any other character splits tokens.
 */
val tokenPattern = Regex("[a-z0-9]+")

val stopWords = setOf(
    "a",
    "an",
    "the",
    "how",
    "do",
    "i",
    "to",
    "my",
    "is",
    "can",
    "what",
    "where",
    "of",
    "in",
    "on",
    "for",
    "and",
    "or",
    "it",
    "me",
    "with",
    "does",
)

/**
 * Tokenize text into lowercase alphanumeric tokens.
 */
@Suppress("UNCHECKED_CAST")
fun tokenize(text: String): kotlin.collections.List<kotlin.String> {
    val lower = text.lowercase(Locale.ROOT)
    // NFKD splits accented letters, for example "é" into "e" plus U+0301, so once the marks are
    // removed "café" yields "cafe".
    val normalized = Normalizer.normalize(lower, Normalizer.Form.NFKD)
    // Remove the combining diacritical marks split off by NFKD.
    val withoutMarks = Pattern.compile("[\\u0300-\\u036f]").matcher(normalized).replaceAll("")
    val matches = tokenPattern.findAll(withoutMarks).map(MappingFunction(14))
    val keep = MappingFunction(15)
    // The filter stage must return a Boolean, or the cast throws.
    val tokens = matches.filter { keep(it) as Boolean }.map(MappingFunction(16))
    return tokens.toList() as kotlin.collections.List<kotlin.String>
}

val articles: Lazy<Any?> = lazy(HelpSearchInit(0))

val helpData: Lazy<Any?> = lazy(HelpSearchInit(1))

/**
 * Matching strategy:
 * - Tokenize query and each field (title, keywords, aliases, body)
 * - Each query token that appears in a field contributes weighted score
 * - Title match >> keyword match >> content match
 * - Prefix tolerance: partial token matches count (e.g. "nav" matches "navigation")
 */
@Suppress("UNCHECKED_CAST")
fun search(
    query: kotlin.String,
    audience: kotlin.String? = null,
    limit: kotlin.Int? = null,
): kotlin.collections.List<app.help.ui.SearchHit> {
    val indexedArticles = fallbackLazy.value as kotlin.collections.List<IndexedArticle>
    val queryTokens = tokenize(query)
    val candidates = indexedArticles.filter { indexed ->
        audience == null || indexed.article.audience.contains(audience) || indexed.article.audience.contains(
                "everyone")
    }

    // A query with no tokens returns unscored candidates in index order, up to limit.
    if (queryTokens.isEmpty()) {
        return candidates.take(limit ?: candidates.size)
            .map { indexed -> SearchHit(indexed.article, 0.0) }
    }
    val normalizedQuery = query.trim().lowercase(Locale.ROOT)
    val scored = candidates.mapNotNullTo(ArrayList<SearchHit>()) { indexed ->
        var matchedTokens = 0

        var totalScore = 0.0

        for (t in queryTokens) {
            // Each coerceAtLeast carries the previous maximum forward, so scoredToken is the best
            // single field score: title 10, keywords 8, summary 4, body 2.
            val titleScore = matchScore(t, indexed.titleTokens, 10.0).coerceAtLeast(0.0)

            val summaryScore = matchScore(t, indexed.summaryTokens, 8.0).coerceAtLeast(titleScore)

            val aliasScore = matchScore(t, indexed.aliases, 4.0).coerceAtLeast(summaryScore)

            val scoredToken = matchScore(t, indexed.tagTokens, 2.0).coerceAtLeast(aliasScore)
            if (scoredToken > 0.0) {
                matchedTokens = matchedTokens + 1
            }

            totalScore = totalScore + scoredToken
        }

        if (matchedTokens == 0) return@mapNotNullTo null

        // Example: two tokens, one an exact title match (10.0) and one unmatched, give 10.0 × 0.5
        // = 5.0.
        val coverage = matchedTokens.toDouble() / queryTokens.size
        totalScore = totalScore * coverage

        // A title containing the whole trimmed query adds 15.0, but only for queries longer than
        // three characters.
        if (normalizedQuery.length > 3) {
            val titleLower = indexed.article.title.lowercase(Locale.ROOT)
            if (titleLower.contains(normalizedQuery)) {
                totalScore = totalScore + 15.0
            }
        }

        val finalScore = Math.round(totalScore * 100) / 100.0

        SearchHit(article = indexed.article, score = finalScore)
    }
    scored.sortWith(compareByDescending { it.score })
    val topScore = scored.firstOrNull()?.score ?: 0.0
    // This is a relative cutoff: with a top score of 20.0, hits under 6.0 are dropped. Equal
    // scores keep index order because the sort is stable.
    val minScore = topScore * 0.3

    val kept = scored.filter { hit -> hit.score >= minScore }
    return kept.take(limit ?: kept.size)
}

fun matchScore(
    queryToken: kotlin.String,
    docTokens: kotlin.collections.List<kotlin.String>,
    weight: kotlin.Double,
): kotlin.Double {
    var best = 0.0

    for (dt in docTokens) {
        // An exact token returns the full weight at once. A query token of three or more
        // characters that prefixes a document token gives 0.6 × weight; for example, "nav" against
        // "navigation" at weight 10 gives 6.0.
        if (dt == queryToken) {
            return weight
        }
        if (queryToken.length >= 3) {
            if (dt.startsWith(queryToken)) {
                val partial = weight * 0.6
                best = best.coerceAtLeast(partial)
            }
        }
    }

    return best
}
