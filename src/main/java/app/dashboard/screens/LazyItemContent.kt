/*
 * Draws one row of a lazy list. It casts the element at the given index to the type that kind
 * stands for and passes it to the matching row composable. Navigation callbacks in the rows go
 * through the shared navController. The object itself is the item-content lambda, so the list
 * calls invoke once per index with the item scope as receiver.
 */
package app.dashboard.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.ComposeLambda
import app.actions2.ActionHandler
import app.assess.ui.CategoryList
import app.di.AppIcons
import app.hiring.ApprovalItem
import app.hiring.ContactRequest
import app.hiring.DisplayUtils
import app.hiring.toneForStatus
import app.hiring.ui.ApprovalRow
import app.jobs.ui.EditableSection
import app.journey.ui.addToJourneyButton
import app.menu.NavController
import app.proof.ComposableLambdas
import app.proof.PowParser
import app.review.DirItem
import app.theme.IconTone
import com.fenlelix.onecareer.feature.proof.PowTask

/** Lazy list row content; [kind] selects which item type [items] holds. */
class LazyItemContent(
    private val items: ArrayList<Any?>,
    private val navController: NavController,
    private val kind: Int
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // Branches are tested in order. Index must be within items, and an element whose type does
        // not match kind throws ClassCastException at the cast.
        if (kind == 0) {
            val bid = items[index] as JobDetails
            EditableSection(
                title = bid.title, subtitle = "${bid.credits} credits · never expire",
                trailing = { ComposeLambda(bid, 12, navController)() }
            )
        } else if (kind == 1) {
            val dt = items[index] as DirItem
            CategoryList(dt, { navController.navigateTo(dt) })
        } else if (kind == 2) {
            ApprovalRow(items[index] as ApprovalItem, navController, false, null, null)
        } else if (kind == 3) {
            val request = items[index] as ContactRequest
            val status = request.status
            val senderId = request.senderId
            // The title falls back to "Contact request" when null, and both the subtitle label and
            // the icon tone are derived from the same status.
            EditableSection(
                title = request.title ?: "Contact request",
                subtitle = DisplayUtils.statusLabel(status),
                icon = AppIcons.contactRequest,
                iconColor = toneForStatus(status),
                trailing = { ActionHandler(24, request)() },
                // Only clickable when the request carries a sender to open
                onClick = if (senderId == null) null else { { navController.navigateTo(senderId) } }
            )
        } else {
            // Every kind outside 0 to 3 reaches this branch, so such lists must hold PowTask
            // elements.
            val pt = items[index] as PowTask
            Column {
                // An unknown level gives an empty suffix, so a skill of "Kotlin" yields the
                // subtitle "Kotlin · ".
                EditableSection(
                    title = pt.title, subtitle = "${pt.skill} · ${PowParser.skillLevels[pt.level] ?: ""}",
                    icon = AppIcons.proofTask, iconColor = IconTone.PROOF, trailing = ComposableLambdas.powTrailing
                )
                // The button is placed below the row inside the Column and is inset 64dp from the
                // start.
                addToJourneyButton("pow_badge", pt.id, navController, Modifier.padding(start = 64.dp), "badge")
            }
        }
    }
}
