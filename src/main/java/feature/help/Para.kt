/*
 * A plain paragraph block within an article body, holding its text.
 */
package feature.help

data class Para(val text: String) : ArticleBlock
