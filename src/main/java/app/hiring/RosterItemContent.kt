/*
 * Draws one row of a lazy list, with the constructor's kind fixed for every index. Each element of
 * items is cast to the type that kind expects, so a list of mixed or mismatched elements makes the
 * cast throw. Kind 0 cards only display data. Kind 1 and 2 cards navigate through nav when
 * clicked. Any other kind hands the element to DriveCard.
 */
package app.hiring

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.campaigns.DriveCard
import app.menu.NavController

/**
 * Lazy roster item content: a card per cohort entry, invite or pending request, or a drive card for an integrity
 * prompt, picked by [kind].
 */
private class RosterItemContent(
    private val kind: Int,
    private val items: List<Any?>,
    private val nav: NavController,
    private val theme: AppTheme,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, or the list lookup in each branch throws.
        when (this@RosterItemContent.kind) {
            0 -> {
                val row = items[index] as CohortEntry
                AppCard(Modifier.fillMaxWidth().padding(16.dp, 5.dp)) {
                    AppColumn(gap = 3.dp) {
                        AppRow(gap = 8.dp) {
                            BadgePill(row.name ?: "Student", theme.info)
                            // A null branch shows "Dept". Only the exact dash "—" is swapped for
                            // the not-available string, so "CSE" stays "CSE" and "—" becomes that
                            // string.
                            SoftPill(if ((row.branch ?: "Dept") != "—") row.branch ?: "Dept" else stringResource(Res.string.common_na), theme.muted)
                            // A year of 3 shows "Y3", and a null year shows "Y?".
                            SoftPill(if (row.year != null) "Y${row.year}" else "Y?", theme.muted)
                        }
                        // A missing masked email still takes a line, drawn as empty text.
                        AppText(row.emailMasked ?: "", fontSize = 12.sp, color = theme.muted)
                        AppText(
                            if (row.placed) stringResource(Res.string.hiring_placed) else "Preparing",
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            color = if (row.placed) theme.success else theme.muted,
                        )
                    }
                }
            }

            1 -> {
                val inv = items[index] as Invite
                // The click lambda is remembered with nav and inv as keys, so a new one is built
                // only when either changes. It opens the invitee's report by userId.
                AppCard(
                    Modifier.fillMaxWidth().padding(16.dp, 5.dp),
                    onClick = remember(nav, inv) { { nav.navigate(StudentReport(inv.userId)) } },
                ) {
                    AppRow(gap = 12.dp, alignItems = AlignItems.Center) {
                        AppColumn(modifier = Modifier.weight(1f), gap = 3.dp) {
                            AppRow(gap = 8.dp) {
                                // The kind is shown upper-cased. Only "onprem_test" gets the info
                                // colour, and every other kind gets secondary.
                                SoftPill(inv.kind.uppercase(), if (inv.kind == "onprem_test") theme.info else theme.secondary)
                                BadgePill(inv.inviteStatus, theme.warning)
                            }
                            // A null score prints as 0, so a missing score and a real zero look
                            // the same.
                            AppText("FKS: ${inv.fksScore ?: 0}  easyScore: ${inv.easyScore ?: 0}", fontSize = 12.sp, color = theme.muted)
                        }
                    }
                }
            }

            2 -> {
                val req = items[index] as PendingRequest
                AppCard(
                    Modifier.fillMaxWidth(),
                    onClick = remember(nav, req) {
                        {
                            // An explicit route wins over jobId. When both are null, the click
                            // does nothing.
                            if (req.route != null) {
                                nav.navigate(req.route)
                            } else if (req.jobId != null) {
                                nav.navigate(Assessment(req.jobId))
                            }
                        }
                    },
                ) {
                    AppColumn(gap = 3.dp) {
                        AppRow(gap = 8.dp, alignItems = AlignItems.Center) {
                            // Underscores become spaces before upper-casing, so "doc_request"
                            // shows as "DOC REQUEST".
                            SoftPill(req.type.replace('_', ' ').uppercase(), theme.info)
                            BadgePill(stringResource(Res.string.hiring_pending), theme.warning)
                        }
                        // A null or blank reason leaves the line out entirely rather than showing
                        // an empty one.
                        if (!req.hiringReason.isNullOrBlank()) {
                            AppText(req.hiringReason ?: "", fontSize = 12.sp, color = theme.muted)
                        }
                    }
                }
            }

            else -> {
                // Every kind above 2 falls through to here and is treated as an integrity prompt.
                val pr = items[index] as IntegrityPrompt
                DriveCard(nav = nav, prompt = pr, d = theme.d(), respondOnly = false)
            }
        }
    }
}
