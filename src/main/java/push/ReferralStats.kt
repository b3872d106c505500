package push

import notifications.NotificationKind

/** What a push message says: its notification row, addressee, texts, in-app path and kind. */
data class ReferralStats(
    val id: String,
    val userId: String?,
    val title: String,
    val body: String,
    val path: String,
    val kind: NotificationKind,
)
