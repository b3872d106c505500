/*
 * Checks the Jobs overview: the next-step line, the pipeline counts, the open-job matches, and
 * that Open next step leads to the offer's own screen. Two StandIn classes are used. The container
 * one, aliased Accounts, creates the signed-in account, and the authshell one seeds job_openings
 * with SQL. Applications and the offer go in through the account's REST client before the UI is
 * composed, and the test then opens Jobs and Jobs overview in turn.
 */
package com.fenlelix.onecareer.jobs

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.chat.SupabaseRestClient
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.authshell.StandIn
import com.fenlelix.onecareer.container.StandIn as Accounts
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Jobs hub's Jobs overview: the next step picks the offer due this week, the pipeline counts by stage, matches list. */
@RunWith(RobolectricTestRunner::class)
class JobsOverviewTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun nextStepPipelineAndMatchesShowAndTheNextStepOpens() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = Accounts.signedInContainer("jobs-overview-${System.nanoTime()}@example.com")
        val opening = "Overview opening ${System.nanoTime()}"
        // The title is passed as the named parameter :'title' instead of being pasted into the
        // SQL. The nanoTime in it keeps this opening apart from ones earlier runs left, since the
        // insert names no account.
        StandIn.seed("insert into public.job_openings (org_name, title, location, status) values ('Globex', :'title', 'Pune', 'open');", "title" to opening)
        // A respond_by three days from today is what the screen is expected to call expiring and
        // to pick as the next step.
        val due = LocalDate.now().plusDays(3)
        runBlocking {
            c.restClient().insert("job_applications", SupabaseRestClient.params("company" to "Acme", "role" to "Analyst", "status" to "interview"))
            c.restClient().insert("job_applications", SupabaseRestClient.params("company" to "Initech", "role" to "Tester", "status" to "saved"))
            // The pipeline line asserted below counts this one offer as both a valid offer and an
            // expiring one.
            c.restClient().insert("job_offers", SupabaseRestClient.params("company" to "Acme", "status" to "received", "respond_by" to due.toString()))
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        waitFor(hasText("Jobs overview") and hasClickAction())
        rule.onAllNodes(hasText("Jobs overview") and hasClickAction()).onFirst().performScrollTo().performClick()
        // $due renders through LocalDate.toString as yyyy-mm-dd, so this matches only if the
        // screen prints the date in the same form.
        waitFor(hasText("Decide on Acme before $due"))
        // performScrollTo fails when no node matches, so this line also checks that the exact
        // pipeline text exists.
        rule.onNode(hasText("1 active · 0 interviews · 1 valid offers · 1 expiring · 0 expired")).performScrollTo()
        rule.onAllNodes(hasText(opening)).onFirst().performScrollTo()
        // onFirst is used because each run inserts another Globex opening in Pune, so this line
        // may appear more than once.
        rule.onAllNodes(hasText("Globex · Pune")).onFirst().assertExists()
        rule.onNode(hasText("Open next step")).performScrollTo().performClick()
        // The offer due this week opens on its own screen.
        waitFor(hasText("Reply by $due"))
        // The offer screen shows the same offer as expiring soon, which agrees with the expiring
        // count on the overview.
        rule.onNode(hasText("Status: expiring soon")).assertExists()
    }
}
