/*
 * Tokenizes an article's title, keywords, summary and body once, so search scores against prebuilt
 * token lists.
 */
package app.help.ui

class IndexedArticle(
    val article: app.help.ui.HelpArticle,
) {
    val titleTokens: kotlin.collections.List<kotlin.String>

    init {
        this.titleTokens = tokenize(article.title)
    }

    val summaryTokens = tokenize(article.keywords.joinToString(" "))

    val aliases = tokenize(article.summary)

    val tagTokens = tokenize(article.body.joinToString(" "))
}
