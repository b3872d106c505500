/*
 * Pairs one guide chapter with a module flag and an index.
 */
package app.tour

data class ActiveChapter(val chapter: GuideChapter, val module: Boolean, val index: Int)
