package app.tour

/** A chapter's progress: the step reached, and whether it was finished or skipped. */
data class TourEntry(val step: Int, val done: Boolean, val skipped: Boolean)
