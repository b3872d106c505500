/*
 * Declares the app's notification channels as a fixed list of entries, each with an id, a label, a
 * description and an importance, and registers every entry with the system NotificationManager in
 * one loop. Callers only need to call createChannels with any Context. Channels are registered in
 * list order. Notifications are later posted to a channel by its id string.
 */
package app.attachments

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

/** Android notification channels, one per kind of notice, each with its own
 * importance. */
object NotificationChannels {

    /**
     * One channel's settings: id is the system channel id, label and description are what users
     * see in system settings, and importance is a NotificationManager IMPORTANCE_ constant.
     */
    data class RecommendationItem(
        val id: String,
        val label: String,
        val description: String,
        val importance: Int,
    )

    /**
     * Three channels (calls, interviews, offers) are high importance and the other six are
     * default. Android fixes a channel's importance once the channel exists, so editing a value
     * here does not change it on devices that already have that channel.
     */
    val CHANNELS = listOf(
        RecommendationItem(
            "calls",
            "Calls & missed calls",
            "Incoming and missed calls from recruiters",
            NotificationManager.IMPORTANCE_HIGH
        ),
        RecommendationItem(
            "interviews",
            "Interviews",
            "Interview invites, reminders and changes",
            NotificationManager.IMPORTANCE_HIGH
        ),
        RecommendationItem(
            "offers",
            "Offers & deadlines",
            "New offers and reply-by deadlines",
            NotificationManager.IMPORTANCE_HIGH
        ),
        RecommendationItem(
            "applications",
            "Applications",
            "Status changes on your applications",
            NotificationManager.IMPORTANCE_DEFAULT
        ),
        RecommendationItem(
            "tasks",
            "Tasks & reminders",
            "Your plan, follow-ups and due dates",
            NotificationManager.IMPORTANCE_DEFAULT
        ),
        RecommendationItem(
            "jobs",
            "Job alerts",
            "New jobs that match you",
            NotificationManager.IMPORTANCE_DEFAULT
        ),
        RecommendationItem(
            "messages",
            "Requests & messages",
            "Contact requests, references, introductions",
            NotificationManager.IMPORTANCE_DEFAULT
        ),
        RecommendationItem(
            "account",
            "Account & security",
            "Verification, security and account notices",
            NotificationManager.IMPORTANCE_DEFAULT
        ),
        RecommendationItem(
            "updates",
            "Other updates",
            "Everything else",
            NotificationManager.IMPORTANCE_DEFAULT
        ),
    )

    /** Idempotent: safe to call repeatedly. */
    fun createChannels(context: Context) {
        // If the service is unavailable, the method returns without registering anything.
        val manager =
            context.getSystemService(NotificationManager::class.java) ?: return
        for (c in CHANNELS) {
            val channel = NotificationChannel(c.id, c.label, c.importance).apply {
                description = c.description
            }
            // Registering an id that already exists creates no duplicate, because the system only
            // updates the existing channel's name and description.
            manager.createNotificationChannel(channel)
        }
    }
}
