/*
 * Supplies the per-index item lambda for a lazy list, casting each entry of items to the type
 * chosen by kind and drawing it. flag and state mean different things for each kind. For shares
 * both go to SharedCardContent. For registrations, flag enables clicks and state receives the
 * clicked registration. For messages, flag decides which sender side gets the h color, and state
 * is passed on as Readiness2. The casts are unchecked, so items and state must match kind.
 */
package app.nav.routes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.hiring.DisplayUtils
import app.hiring.DriveMessage
import app.hiring.DriveMessageContent
import app.hiring.Registration
import app.hiring.RegistrationAvatar
import app.hiring.RegistrationFilter
import app.screens.Readiness2
import app.share2.SharedCardContent
import app.ui.components.AppCard
import app.ui.components.ListRow
import H0.Y0_2
import kotlinx.serialization.json.c_2

/**
 * Item content for the lazy lists on these screens. [kind] picks the list:
 * 0 = shares, 1 = registrations, anything else = drive messages.
 */
internal class ShareItemRenderer(
    private val items: List<*>,
    private val flag: Boolean,
    private val state: Any?,
    private val kind: Int,
) {
    @Suppress("UNCHECKED_CAST")
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        when (kind) {
            0 -> {
                val share = items[index] as c_2
                AppCard {
                    SharedCardContent(share, flag, state as MutableState<Any?>)
                }
            }
            1 -> {
                val registration = items[index] as Registration
                // Null parts are dropped and the rest joined with a middle dot. For example,
                // program "CSE", no institution, year 2025, no cgpa and 0 backlogs gives "CSE ·
                // 2025".
                val subtitle = listOfNotNull(
                    registration.program,
                    registration.institution,
                    registration.graduationYear?.toString(),
                    registration.cgpa?.let { "CGPA ${DisplayUtils.formatDecimal(2, it)}" },
                    registration.backlogs?.takeIf { it > 0 }?.let { "$it backlogs" },
                ).joinToString(" \u00b7 ")
                var onClick: (() -> Unit)? = null
                // Only clickable when enabled and the registration is not in the excluded set.
                if (flag) {
                    if (!RegistrationFilter.excludedIds.contains(registration.id)) {
                        // The lambda is remembered per registration, so it stays the same across
                        // recompositions. In every other case onClick stays null and the row has
                        // no click handler.
                        onClick = remember(registration) {
                            { (state as MutableState<Registration?>).value = registration }
                        }
                    }
                }
                ListRow(
                    title = registration.name,
                    subtitle = subtitle,
                    leadingContent = { RegistrationAvatar(registration) },
                    onClick = onClick,
                )
            }
            else -> {
                val message = items[index] as DriveMessage
                val color = if ((message.senderType == "institution") == flag) {
                    Y0_2.a.current.h
                } else {
                    Y0_2.a.current.I
                }
                AppCard(
                    modifier = androidx.compose.foundation.layout.c_2.d(X0.n_2.b, 1.0f),
                    color = color,
                ) {
                    DriveMessageContent(message, state as Readiness2)
                }
            }
        }
    }
}
