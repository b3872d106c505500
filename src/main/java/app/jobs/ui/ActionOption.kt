package app.jobs.ui

/** An accepted offer a job switch can start from: its id and "company · role" label. */
data class ActionOption(val id: String, val label: String)

/** The accepted offers under the name TransitionsData holds them by. */
typealias Offer = ActionOption

/** The transitions service under the name the job switch list's model reads it by. */
typealias SwitchRepository = TransitionService
