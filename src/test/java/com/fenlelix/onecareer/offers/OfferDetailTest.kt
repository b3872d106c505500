/*
 * Opens one offer's detail screen from the Offer Desk for a fresh account and drives its deadline,
 * extension, analysis and finding controls. openOffer inserts raw job_offers rows and runs an
 * optional hook. It then composes MainScreen, waits for every seeded company on the desk and taps
 * the requested one. Each test checks the on-screen status lines and reads the row back with
 * offer. It then compares the offer_events kinds, in the order they were created, with the actions
 * it took.
 */
package com.fenlelix.onecareer.offers

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.chat.SupabaseRestClient
import app.ai.ui.AppTheme
import app.data.remote.AppContainer
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.container.StandIn
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An offer opened from the desk: its readiness and blockers, the reply-by date, the analysis's findings, and rescuing a lapsed offer. */
@RunWith(RobolectricTestRunner::class)
class OfferDetailTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Clicks the first clickable node with exactly this text after scrolling it into view;
     * requiring a click action skips plain labels with the same wording.
     */
    private fun tap(text: String) = rule.onAllNodes(hasText(text) and hasClickAction()).onFirst().performScrollTo().performClick()

    /**
     * Replaces the whole text of the editable field labelled label, so a value is never appended
     * to earlier input.
     */
    private fun type(label: String, value: String) = rule.onNode(hasSetTextAction() and hasText(label)).performScrollTo().performTextReplacement(value)

    /**
     * Each map becomes one job_offers row, with its pairs passed as params. The before hook runs
     * after the inserts and before composition, so whatever it seeds is in place when the screens
     * first load.
     */
    private fun openOffer(company: String, vararg offers: Map<String, Any?>, before: (AppContainer) -> Unit = {}): AppContainer {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("offerdetail-${System.nanoTime()}@example.com")
        runBlocking { offers.forEach { c.restClient().insert("job_offers", SupabaseRestClient.params(*it.toList().toTypedArray())) } }
        before(c)
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        waitFor(hasText("Offer Desk") and hasClickAction())
        tap("Offer Desk")
        // Waiting for every company, not just the one to open, makes sure the desk shows all
        // seeded offers before the tap; each map must hold a String company or the cast throws.
        offers.forEach { waitFor(hasText(it["company"] as String)) }
        tap(company)
        return c
    }

    /**
     * Filters by company and calls single(), so it throws unless exactly one row for that company
     * comes back.
     */
    private fun offer(c: AppContainer, company: String) =
        runBlocking { c.restClient().selectRows("job_offers", "select=id,respond_by,employer_confirmed_until,status&company=eq.$company") }.jsonArray.single().jsonObject

    /**
     * Ordering by created_at makes the list follow the order in which the actions were recorded.
     */
    private fun events(c: AppContainer) =
        runBlocking { c.restClient().selectRows("offer_events", "select=kind&order=created_at") }.jsonArray.map { it.jsonObject["kind"]!!.jsonPrimitive.content }

    @Test
    fun replyByDateIsSetAndTheAnalysisListsItsFindings() {
        // Fixed pay of 900,000 and variable pay of 400,000 give 400,000 / 1,300,000, about 30.8
        // percent, shown below as 31%; the 90 notice days bring the notice-period warning.
        val c = openOffer("Umbrella",
            mapOf("company" to "Umbrella", "fixed" to 900000, "variable" to 400000, "notice_days" to 90),
            mapOf("company" to "Hooli", "respond_by" to LocalDate.now().plusDays(30).toString()))
        waitFor(hasText("Status: deadline unknown"))
        waitFor(hasText("• Add the reply-by date, or confirm there is none."))
        // Tapping save before any date is entered prompts for one instead of saving.
        tap("Save reply-by date")
        waitFor(hasText("Pick the reply-by date", substring = true))
        val date = LocalDate.now().plusDays(10)
        type("Reply by (yyyy-mm-dd)", date.toString())
        tap("Save reply-by date")
        // A date ten days out moves the status from deadline unknown to valid.
        waitFor(hasText("Status: valid"))
        assertEquals(date.toString(), offer(c, "Umbrella")["respond_by"]!!.jsonPrimitive.content)
        tap("Analyse this offer")
        waitFor(hasText("⚠ 31% of pay is variable"))
        waitFor(hasText("⚠ 90-day notice period"))
        waitFor(hasText("Next step: ready for decision"))
        // Only setting the date records an event; neither the prompt on the empty save nor the
        // analysis adds one.
        assertEquals(listOf("deadline_set"), events(c))
    }

    @Test
    fun lapsedOfferIsRescuedByTheEmployersConfirmation() {
        val c = openOffer("Hooli",
            mapOf("company" to "Hooli", "respond_by" to LocalDate.now().minusDays(2).toString()),
            mapOf("company" to "Umbrella", "respond_by" to LocalDate.now().plusDays(30).toString()))
        // A reply-by date two days past makes the offer expired.
        waitFor(hasText("Status: expired"))
        tap("I asked for an extension")
        waitFor(hasText("Extension request noted"))
        val until = LocalDate.now().plusDays(5)
        type("Employer confirmed until (yyyy-mm-dd)", until.toString())
        tap("Save confirmation")
        // The employer's confirmed date, five days out, now decides the status and turns expired
        // into expiring soon.
        waitFor(hasText("Status: expiring soon"))
        assertEquals(until.toString(), offer(c, "Hooli")["employer_confirmed_until"]!!.jsonPrimitive.content)
        // Requesting the extension and saving the confirmation each record one event, in that
        // order.
        assertEquals(listOf("extension_requested", "employer_confirmed"), events(c))
    }

    @Test
    fun resolvingTheMandatoryFindingUnblocksTheDecisionAndTheTermsAreConfirmed() {
        val c = openOffer("Initech",
            mapOf("company" to "Initech", "respond_by" to LocalDate.now().plusDays(20).toString(), "analysed_at" to "2026-12-01T10:00:00Z")) { c ->
            com.fenlelix.onecareer.authshell.StandIn.seed("insert into public.offer_findings (offer_id, owner_id, category, title, mandatory) " +
                "select id, owner_id, 'clarification', 'Bond amount not stated', true from public.job_offers where owner_id = :'uid'",
                "uid" to c.sessionManager.currentUserId()!!)
        }
        // The single mandatory finding seeded above is counted as one open action.
        waitFor(hasText("• 1 mandatory action(s) still open."))
        waitFor(hasText("Clarified with HR") and hasClickAction())
        // Resolving the only mandatory finding frees the decision, so the next step turns to ready
        // for decision.
        tap("Clarified with HR")
        waitFor(hasText("Next step: ready for decision"))
        tap("The terms are right")
        waitFor(hasText("Terms confirmed"))
        tap("Record that I reviewed it")
        waitFor(hasText("Recorded that you reviewed this version"))
        assertEquals(listOf("finding_resolved", "terms_confirmed", "acknowledged"), events(c))
        val finding = runBlocking { c.restClient().selectRows("offer_findings", "select=status,resolution_kind") }.jsonArray.single().jsonObject
        // The finding row records the resolution as resolved, with the clarification kind matching
        // the button tapped.
        assertEquals(listOf("resolved", "clarification"), listOf("status", "resolution_kind").map { finding[it]!!.jsonPrimitive.content })
    }
}
