/*
 * Supplies the label inside a button row as an object that is itself the RowScope content lambda,
 * so it can be passed wherever such content is expected. The caller fixes a numeric slot and a
 * boolean when constructing it, and invoke renders the matching plain text, icon-plus-text pair,
 * or LoadingButton with an idle and a busy string.
 */
package app.storage

import app.ui.lists.AppText
import app.ui.lists.LocalAppColors
import app.ui.lists.ButtonIcon
import app.jobs.ui.LoadingButton
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import app.jobs.ui.AppIcons
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Button label content picked by [index]; [active] switches between the two label states. */
internal class ButtonContent(
    private val index: Int,
    private val active: Boolean,
) : @Composable (RowScope.() -> Unit) {
    /**
     * The scope arrives as an ordinary argument because a receiver function type's invoke takes
     * the receiver as its first parameter.
     */
    @Composable
    override fun invoke(scope: RowScope) {
        // Indexes 0 through 15 each have a fixed branch. Any other value, such as -1 or 16, falls
        // to the else branch, which shows the delete-account text in the warn colour.
        when (index) {
            0 -> AppText(if (active) "Clear" else "Select all")
            1 -> LoadingButton("Save round", "Saving…", active = active)
            2 -> LoadingButton("Save", "Saving…", active = active)
            3 -> LoadingButton("Save debrief", "Saving…", active = active)
            4 -> LoadingButton("Save", "Saving…", active = active)
            // Branches 5 and 7 lay out an 18 dp icon, a 4 dp gap and the text. With active true,
            // index 5 reads Flagged and index 7 reads Marked.
            5 -> { ButtonIcon(AppIcons.saved, null, Modifier.size(18.dp)); Spacer(Modifier.width(4.dp)); AppText(if (active) "Flagged" else "Flag") }
            6 -> AppText(if (active) "Edit this week" else "Log hours")
            7 -> { ButtonIcon(AppIcons.saved, null, Modifier.size(18.dp)); Spacer(Modifier.width(4.dp)); AppText(if (active) "Marked" else "Mark for review") }
            8 -> LoadingButton("Share", "Sharing…", active = active)
            9 -> AppText(if (active) "Plan my day with AI" else "Plan with AI — needs internet")
            10 -> LoadingButton("Accept", "Adding…", active = active)
            11 -> AppText(if (active) "Join meeting room" else "Room opens 15 min before")
            12 -> LoadingButton("Save signature", "Saving…", active = active)
            13 -> LoadingButton("Sign out", "Signing out…", active = active)
            14 -> LoadingButton("Sign out instead", "Signing out…", active = active)
            15 -> LoadingButton("Sign out", "Signing out…", active = active)
            else -> AppText(
                if (active) "Scheduling…" else "Delete account",
                color = LocalAppColors.current.warn,
            )
        }
    }
}
