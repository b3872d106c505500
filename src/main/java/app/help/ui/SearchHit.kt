/*
 * Pairs a matched article with its two-decimal relevance score.
 */
package app.help.ui

data class SearchHit(
    @JvmField val article: app.help.ui.HelpArticle,
    val score: Double,
) {
    override fun toString(): String = "Hit(article=$article, score=$score)"
}
