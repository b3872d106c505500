package app.ai.setup

// The intake's classes (IntakeRepository.kt) under the names and members the screen and the view
// model read them by.

typealias Proposal2 = Proposal

typealias Field2 = Field

/** The proposal's index in its intake, which the accept set and the edits refer to. */
val Proposal.index: Int get() = i

val IntakeResult.next: NextQuestion? get() = nextQuestion

/** How a proposal's field is typed in its editor. */
enum class FieldType { TEXT, NUMBER, MONTH }
