package applications.ui

/** A follow-up action for an application: whether it is due, its step, the action key, and its timing in days. */
data class Action(
    val due: Boolean,
    val step: Int,
    val action: String,
    val daysSince: Long,
    val dueInDays: Long,
)
