package app.ui2

/**
 * The kind of a gap-plan step: the kinds GapPlanner builds (add the skill to the profile, lessons,
 * the weekly challenge, a certification exam, a project), then the kinds the growth screens' step
 * icons name (iconFor in alumni/ui2/GrowScreens.kt), which no planner builds.
 */
enum class StepKind { DECLARE, LESSONS, CHALLENGE, EXAM, PROJECT, LEARN, PRACTICE, BUILD, CONNECT, APPLY }
