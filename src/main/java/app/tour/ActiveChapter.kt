package app.tour

/**
 * Equality and copy cover chapter, module and index together.
 */
internal data class Active(val chapter: GuideChapter, val module: Boolean, val index: Int)
