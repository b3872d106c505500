/*
 * Immutable data for one help article, including its body blocks and linked routes.
 */
package feature.help

data class HelpArticle(
    val slug: String,
    val title: String,
    val category: String,
    val audience: List<String>,
    val summary: String,
    val keywords: List<String>,
    val body: List<ArticleBlock>,
    val routes: List<String>,
    val updated: String,
)
