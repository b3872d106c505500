/*
 * Renders the referral section from a ReferralModel: a grid of counters and a numbered guide to
 * how referral rewards are earned. Stats reads model.stats for the counts and model.rules for the
 * monthly cap. StepsContent reads only model.rules and puts its credit amounts into the text of
 * each step. Item wraps StepsContent in an OcPanel and passes on the panel's column receiver, so
 * the steps stack inside the panel.
 */
package app.resume.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions2.Dimens
import app.ui.icons.AppIcons
import app.ui.lists.IconBadge
import app.ui.lists.OcPanel
import app.ui.lists.StatTile
import app.ui.theme.Tone

class ReferralContent(
    private val model: ReferralModel,
    private val kind: Int
) {

    // Two rows of referral counters followed by the monthly reward limit
    @Composable
    fun Stats() {
        val stats = model.stats
        // The column gap uses Dimens.spacing, the same gap as between the tiles in each row, so
        // the grid spacing stays even.
        Column(verticalArrangement = Arrangement.spacedBy(Dimens.spacing)) {
            Row(horizontalArrangement = Arrangement.spacedBy(Dimens.spacing)) {
                // Each tile has weight 1f, so the three tiles in a row split the width equally.
                // Counts go through toString, so they show with no grouping or formatting.
                StatTile("Link clicks", stats.linkClicks.toString(), Modifier.weight(1f), tone = Tone.Info)
                StatTile("Joined", stats.joined.toString(), Modifier.weight(1f), tone = Tone.Info)
                StatTile("Set up their vault", stats.vaultsSetUp.toString(), Modifier.weight(1f), tone = Tone.Success)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(Dimens.spacing)) {
                StatTile("Got their ID", stats.verified.toString(), Modifier.weight(1f), tone = Tone.Verified)
                StatTile("Organisations", stats.organisations.toString(), Modifier.weight(1f), tone = Tone.Accent)
                StatTile("Credits earned", stats.creditsEarned.toString(), Modifier.weight(1f), tone = Tone.Accent)
            }
            // This full-width tile shows progress against the cap. For example, 3 rewarded with a
            // limit of 10 reads "3 / 10". The cap comes from rules, not stats.
            StatTile(
                "Rewarded this month",
                "${stats.rewardedThisMonth} / ${model.rules.monthlyLimit}",
                Modifier.fillMaxWidth(),
                "Monthly limit",
                Tone.Success
            )
        }
    }

    @Composable
    fun Item() {
        // Inside the OcPanel content lambda, this is the panel's ColumnScope receiver, and it is
        // handed to StepsContent as its scope argument.
        OcPanel { StepsContent(this) }
    }

    @Composable
    fun StepsContent(scope: ColumnScope) {
        val rules = model.rules
        // Each step is a Triple of title, body and tone. The body has the matching rule's credit
        // amount placed in it, so changing the rules changes the text. The list order is the order
        // in which the steps are shown and numbered.
        val threesolved = listOf(
            Triple(
                "They join",
                "Someone creates an account through your link. They start with ".plus(
                    "${rules.joinCredits}"
                ).plus(" free credits."),
                Tone.Info
            ),
            Triple(
                "They set up their vault",
                "When they fill in About and add a first record or certificate, you get ".plus(
                    "${rules.vaultCredits}"
                ).plus(" credits."),
                Tone.Success
            ),
            Triple(
                "They get verified",
                "When they get an active One-Career ID, you get ".plus("${rules.verifiedCredits}")
                    .plus(" more credits."),
                Tone.Verified
            ),
            Triple(
                "They bring an organisation",
                "If they register a company, college or agency that gets verified, you get ".plus(
                    "${rules.organisationCredits}"
                ).plus(" credits."),
                Tone.Accent
            )
        )
        // Destructuring unpacks each Triple. The index starts at zero, so the label adds one: the
        // first step reads "1. They join" and the last reads "4. They bring an organisation".
        threesolved.forEachIndexed { index, (title, body, tone) ->
            Row(
                modifier = Modifier.padding(vertical = 6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Every step uses the same Step icon, so only the tone tells the badges apart.
                IconBadge(AppIcons.Step, tone, 36.dp)
                Spacer(modifier = Modifier.width(12.dp))
                // Weight 1f gives the text column the width left after the 36dp badge and the 12dp
                // spacer, so long bodies wrap inside the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = "${index + 1}".plus(". ").plus(title),
                        style = MaterialTheme.typography.titleSmall
                    )
                    Text(
                        text = body,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
        // The closing note uses rules.monthlyLimit again, the same value as the cap in the Stats
        // tile, so both places show one number.
        Text(
            text = "Rewards are added to your credits automatically, usually within the hour; no forms. Up to "
                .plus("${rules.monthlyLimit}")
                .plus(" rewarded referrals a month. Fake or duplicate accounts earn nothing and can pause your rewards."),
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
