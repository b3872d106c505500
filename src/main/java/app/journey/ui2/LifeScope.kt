package app.journey.ui2

/** What part of the life story is open. */
sealed interface LifeScope

/** One year of the life story, with its files. */
data class YearScope(val year: Int) : LifeScope
