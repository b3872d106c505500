package notifications

/** What a notification is about, and the channel it posts in. */
enum class NotificationKind(val channel: String) {
    CALL("calls"),
    INTERVIEW("interviews"),
    OFFER("offers"),
    APPLICATION("applications"),
    TASK("tasks"),
    JOB("jobs"),
    MESSAGE("messages"),
    ACCOUNT("account"),
    UPDATE("updates");

    companion object {
        /** From the row's kind, else its entity type; anything unknown is an update. */
        fun parse(kind: String?, entityType: String?): NotificationKind {
            val key = (kind ?: entityType).orEmpty().lowercase()
            return when {
                key.startsWith("call") -> CALL
                key.startsWith("interview") || key.startsWith("meeting") || key.startsWith("slot") -> INTERVIEW
                key.startsWith("offer") -> OFFER
                key.startsWith("application") -> APPLICATION
                key.startsWith("activit") || key.startsWith("task") || key.startsWith("followup") -> TASK
                key.startsWith("job") -> JOB
                key.startsWith("message") || key.startsWith("alumni") || key.startsWith("request") -> MESSAGE
                key.startsWith("account") || key.startsWith("security") -> ACCOUNT
                else -> UPDATE
            }
        }
    }
}
