package app.ui3

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import com.fenlelix.onecareer.R
import androidx.core.graphics.drawable.IconCompat
import com.fenlelix.onecareer.MainActivity

/** The launcher's entries into the app: its dynamic shortcuts. */
object HomeWidgetUpdater {
    /** A shortcut that opens [link] in MainActivity, at [position] in the launcher's list. */
    fun buildShortcut(
        context: Context,
        id: String,
        title: String,
        content: String,
        iconRes: Int,
        link: String,
        position: Int,
    ): ShortcutInfoCompat =
        ShortcutInfoCompat.Builder(context, id)
            .setShortLabel(title)
            .setLongLabel(content)
            .setIcon(IconCompat.createWithResource(context, iconRes))
            .setIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link), context, MainActivity::class.java))
            .setRank(position)
            .build()

    /** Keeps a launcher shortcut to the next interview, or removes it when there is none. */
    fun update(context: Context, nextTaskTitle: String?, nextTaskCta: String?) {
        runCatching {
            if (nextTaskTitle.isNullOrBlank()) {
                ShortcutManagerCompat.removeDynamicShortcuts(context, listOf("next"))
            } else {
                val link = "onecareer://open?link=" + Uri.encode(nextTaskCta ?: "/dashboard/calendar")
                ShortcutManagerCompat.pushDynamicShortcut(
                    context,
                    buildShortcut(context, "next", nextTaskTitle.take(25), nextTaskTitle, R.drawable.ic_notification, link, 4),
                )
            }
        }
    }
}
