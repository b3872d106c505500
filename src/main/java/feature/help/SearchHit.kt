/*
 * Pairs a matched help article with its numeric search score.
 */
package feature.help

data class Hit(val article: HelpArticle, val score: Double)
