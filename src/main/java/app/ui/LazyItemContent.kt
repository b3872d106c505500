/*
 * Draws one lazy list row by reading items[index] and casting it to the class that matches kind.
 * Contact requests become a section header with a status subtitle, a trailing view and an optional
 * click action. Credit packs get a buy button, and all other kinds render a directory item card.
 * The one Navigator is shared by the click, buy and card actions.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import alumni.ui2.ItemCard
import app.credits.CreditPack
import app.feature.Navigator
import app.reviews.DirectoryItem
import app.reviews.NavigationActions
import app.ui.icons.AppIcons
import app.ui3.SectionHeader

/** Indexed lazy list row: contact requests (kind 0), credit packs (kind 1) or directory entries. */
internal class LazyItemContent(
    private val kind: Int,
    private val onNav: Navigator,
    private val items: ArrayList<*>,
) {

    @Composable
    operator fun invoke(lazy: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                // The cast throws if the list holds another type for this kind, and an index
                // outside the list also throws.
                val cr = items[index] as ContactRequest
                val cand = cr.candidate
                SectionHeader(
                    title = cr.jobTitle ?: "Contact request",
                    subtitle = statusLabel(cr.status),
                    icon = AppIcons.ContactRequest,
                    tone = statusKind(cr.status),
                    trailing = { ContactRequestTrailing(cr) },
                    // Only rows with a candidate are clickable.
                    onClick = cand?.let { c ->
                        remember(onNav, c) {
                            // Keyed on navigator and candidate, the action object survives
                            // recomposition and is rebuilt only when either one changes.
                            OpenCandidateAction(onNav, c, 0)
                        }
                    },
                )
            }

            // The subtitle is built from p.credits, so a 50-credit pack reads "50 credits · never
            // expire".
            1 -> {
                val p = items[index] as CreditPack
                SectionHeader(
                    title = p.name,
                    subtitle = "${p.credits} credits · never expire",
                    trailing = { CreditPackBuyButton(p, onNav) },
                )
            }

            else -> {
                // Any kind other than 0 or 1 lands here, so the list must then hold DirectoryItem
                // values.
                val c = items[index] as DirectoryItem
                // As with the candidate action, remember keeps one NavigationActions per navigator
                // and item pair across recompositions.
                val actions = remember(onNav, c) {
                    NavigationActions(onNav, 0, c)
                }
                ItemCard(c, actions)
            }
        }
    }
}
