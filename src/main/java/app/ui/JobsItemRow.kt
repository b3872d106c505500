/*
 * Builds the composable row for one entry of a jobs list, choosing the layout from an integer kind
 * and casting the element at the given index to the type that layout expects. Kinds 0 and 1 expect
 * an IndexedValue wrapper holding a CardEntry or a CourseItem, and any other kind reads the
 * element directly as a Referral. Subtitles drop their null parts and join the rest with " · ".
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.action.ShellState
import app.icons.AppIcons
import app.ui.theme.Accent
import app.ui3.AppCard
import app.ui3.ListRow

// Row content for the list selected by [kind]; the lambda receives the index into [items].
internal fun jobsItemRow(
    kind: Int,
    items: List<Any?>,
    resources: ShellState,
): @Composable LazyItemScope.(Int) -> Unit {
    when (kind) {
        0 -> return { index ->
            // A card, highlighted when the entry asks for it.
            val entry = (items[index] as IndexedValue<*>).value as CardEntry
            val color = if (entry.highlighted) {
                MaterialTheme.colorScheme.secondaryContainer
            } else {
                MaterialTheme.colorScheme.surfaceContainerLow
            }
            AppCard(Modifier.fillMaxWidth(), containerColor = color) {
                CardEntryContent(entry, resources)
            }
        }
        1 -> return { index ->
            // A course: catalogue title (or the prettified code) + meta.
            val course = (items[index] as IndexedValue<*>).value as CourseItem
            val code = course.code
            // A code with no catalogue entry falls back to its prettified form.
            val title = CourseCatalog.titles[code] ?: prettifyCode(code)
            val locale = resources.resolveLocale()
            // A blank formatted date becomes null, so it leaves no empty segment in the subtitle.
            val date = formatDate(course.date, locale).ifBlank { null }
            // Zero, negative or missing credits are omitted; 3 gives "3 credits".
            val credits = course.credits?.takeIf { it > 0 }?.let { "$it credits" }
            // With label "Intro", a null note, a blank date and 3 credits, the subtitle is "Intro
            // · 3 credits".
            ListRow(
                title = title,
                subtitle = listOfNotNull(course.label, course.note, date, credits).joinToString(" · "),
                leading = AppIcons.Course,
                tint = Accent.Neutral,
            )
        }
    }
    // Reached for every kind other than 0 and 1.
    return { index ->
        // A referral row; the referrer is named unless hidden.
        val j = items[index] as Referral
        val referrer = j.referrerName
        // Shown only when the referrer is both known and not hidden.
        val referredBy = if (!j.hideReferrer && referrer != null) "by $referrer" else null
        val locale = resources.resolveLocale()
        val updated = formatRelativeTime(j.updatedAt, locale).ifBlank { null }
        ListRow(
            title = j.title,
            subtitle = listOfNotNull(j.company, referredBy, updated).joinToString(" · "),
            leading = AppIcons.Work,
            tint = statusAccent(j.status),
            action = { ReferralActions(j) },
        )
    }
}
