package app.journey.ui2

/** The journey card's tabs: the life story and the plan. */
enum class JourneyTab { STORY, PLAN }
