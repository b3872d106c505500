package app.journey.ui

/** What the journey's detail sheet shows: a month of the timeline or one entry. */
sealed interface JourneySelection

data class SelectedMonth(val month: String) : JourneySelection

data class SelectedEntry(val key: String) : JourneySelection
