/*
 * Pairs a skill term id with the skill string, as PlanStep.skills lists them.
 */
package app.ui2

data class StepSkill(val skillTermId: String, val skill: String)
