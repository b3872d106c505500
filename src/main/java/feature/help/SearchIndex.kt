package feature.help

/** Tokenised text of one article, prepared for search. */
class SearchIndex(val article: HelpArticle) {
    /**
     * Every field is tokenised once, when the index is built.
     */
    val titleTerms = HelpSearch.tokenize(article.title)
    val keywordText = HelpSearch.tokenize(article.keywords.joinToString(" "))
    val summaryText = HelpSearch.tokenize(article.summary)
    val bodyText = HelpSearch.tokenize(article.body.joinToString(" "))
}
