/*
 * Turns app notifications into posted system notifications. The AppNotification overload fills in
 * a default title, resolves the deep link and kind, and hands on through the kind overload to the
 * channel-slug overload. That overload checks that posting is allowed, picks a channel, wraps the
 * link in a tap intent and posts. markDelivered keeps a separate record of ids already seen, in
 * its own SharedPreferences file, so a caller can skip a notification it has shown before.
 */
package notifications

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.attachments.NotificationChannels
import app.money.DeepLinks
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.R
import com.fenlelix.onecareer.core.model.AppNotification

/**
 * Posts the app's local notifications. A tap opens MainActivity on the notification's in-app
 * link (the "oc_link" extra).
 */
object NotificationPresenter {

    /**
     * True below Android 13, where there is no runtime permission, or when POST_NOTIFICATIONS is
     * granted; in both cases the user must also not have turned the app's notifications off.
     */
    fun canPostNotifications(context: Context): Boolean =
        (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED) &&
            NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Records that the notification [id] reached the device; false when it already had. */
    fun markDelivered(context: Context, id: String): Boolean {
        val prefs = context.getSharedPreferences("oc_delivered", Context.MODE_PRIVATE)
        // Ids are only ever added here, never removed, so once an id is recorded every later call
        // for it returns false. The stored value is the time of that first record.
        if (prefs.contains(id)) return false
        prefs.edit().putLong(id, System.currentTimeMillis()).apply()
        return true
    }

    /**
     * The system id is the string id's hash, so showing the same notification again replaces the
     * earlier one, while two different ids that hash alike would also replace each other.
     */
    fun show(context: Context, n: AppNotification) {
        show(
            context,
            n.title.ifBlank { context.getString(R.string.notification_title_default) },
            n.body.orEmpty(),
            DeepLinks.resolveDeepLink(n.link, n.entityType, n.entityId),
            NotificationKind.parse(n.kind, n.entityType),
            n.id.hashCode(),
        )
    }

    fun show(context: Context, title: String, body: String, deepLink: String, kind: NotificationKind, notificationId: Int) =
        show(context, title, body, deepLink, kind.channel, notificationId)

    fun show(context: Context, title: String, body: String, deepLink: String, channelSlug: String, notificationId: Int) {
        if (!canPostNotifications(context)) return
        // A slug not found among NotificationChannels.CHANNELS posts in "updates"; a known slug
        // keeps its own channel.
        val channel = NotificationChannels.CHANNELS.firstOrNull { it.id == channelSlug }?.id ?: "updates"
        val intent = Intent(context, MainActivity::class.java)
            .setAction(Intent.ACTION_VIEW)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("oc_link", deepLink)
        // Using the notification id as request code keeps each notification's tap intent apart.
        // FLAG_UPDATE_CURRENT puts this deep link on an existing intent with the same code, and
        // Android 12 and later require the mutability flag.
        val tap = PendingIntent.getActivity(
            context, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val notification = NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(context).notify(notificationId, notification)
    }
}
