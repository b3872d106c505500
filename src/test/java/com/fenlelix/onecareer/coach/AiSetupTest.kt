/*
 * Runs the AI Setup flow inside MainActivity. After signing in a new account, it opens the Me tab,
 * steps past the autofill and the first gap, types one free-text answer, and waits for the
 * proposals it yields. It then edits one proposal in its dialog, unticks another and saves the
 * rest. Finally it reads employment_records, education_records and profiles through
 * practiceRepository to check that what was kept was written and what was unticked was not.
 */
package com.fenlelix.onecareer.coach

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.type
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Me hub's AI Setup: a typed answer becomes proposals to review; the ticked ones, with the user's fix, are written to the account. */
@RunWith(RobolectricTestRunner::class)
class AiSetupTest {
    /**
     * The rule launches MainActivity, which sets its own content, so the test never calls
     * setContent.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** Scrolls the review list to the node [matcher] finds. */
    private fun reviewed(matcher: SemanticsMatcher) = rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(matcher)

    @Test
    fun anAnswersProposalsAreFixedTickedAndSaved() {
        // WorkManager's test instance is set up with the launched activity as context.
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val c = StandIn.signedInContainer("setup-${System.nanoTime()}@example.com")
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Me").performClick()
        rule.tap("AI Setup")
        // The account autofill finds nothing in a new account and asks for the heaviest gap.
        rule.waitFor("Nothing new to add from your account \u2014 let's fill the gaps.")
        rule.waitFor("Add your full name")
        rule.tap("Continue")
        rule.waitFor("Type an answer, pick an option, or attach a document.")
        // The answer names a job, studies and a city; each becomes its own proposal.
        rule.type("Your answer", "I work as Data Analyst at Acme Corp since 2021. I studied BSc Statistics at Pune University. I live in Pune")
        rule.tap("Continue")
        val studies = "New studies: BSc Statistics at Pune University"
        // A start year alone shows with now as the end.
        rule.waitFor("New job: Data Analyst at Acme Corp \u00b7 2021 \u2013 now")
        rule.waitFor(studies)
        // The profile's city is fixed in its editor, and the studies are left out.
        reviewed(hasText("Update your profile: city Pune"))
        rule.tap("Update your profile: city Pune")
        rule.onNode(hasSetTextAction() and hasText("city")).performTextReplacement("Mumbai")
        // Only the Save inside the dialog is matched.
        rule.onNode(hasText("Save") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        // The edited proposal is shown as the user's fix with the new city.
        rule.waitFor("Your fix: Update your profile: city Mumbai")
        // Unticks the studies proposal by clicking the toggle whose parent carries its title.
        rule.onNode(isToggleable() and hasParent(hasText(studies))).performScrollTo().performClick()
        reviewed(hasText("Save 2 selected"))
        // Two proposals stay selected: the job and the profile update.
        rule.tap("Save 2 selected")
        // The summary is awaited by retrying the scroll until it finds the text.
        rule.await("the saved summary") { runCatching { reviewed(hasText("Saved 2 things \u00b7 account 14% complete")) }.isSuccess }
        val jobs = runBlocking { c.practiceRepository.selectRows("employment_records", "select=title,employer_name,start_date,is_current") }.toString()
        val studiesRows = runBlocking { c.practiceRepository.selectRows("education_records", "select=id") }.toString()
        val profile = runBlocking { c.practiceRepository.selectRows("profiles", "select=city") }.toString()
        // Each failure message is the rows' JSON. The year-only start is stored as January 1 of
        // that year.
        assertTrue(jobs, "\"title\":\"Data Analyst\"" in jobs && "\"start_date\":\"2021-01-01\"" in jobs && "\"is_current\":true" in jobs)
        // The unticked studies left no education row.
        assertTrue(studiesRows, studiesRows == "[]")
        // The profile holds the city set in the editor, not the typed one.
        assertTrue(profile, "\"city\":\"Mumbai\"" in profile)
    }
}
