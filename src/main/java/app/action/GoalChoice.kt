package app.action

/** A selectable onboarding goal option. */
data class GoalChoice(val key: String, val title: String, val sub: String)
