/*
 * Runs the app's main screen for a freshly signed-in account in three UI tests, and checks one
 * routing table without UI. Each UI test first sets up test WorkManager and seeds rows through the
 * container's rest client or OfferRepository inside runBlocking. It then composes MainScreen with
 * the container provided through StoreHolder.store. It reaches the Offer Desk by tapping the Jobs
 * tab and then the Offer Desk entry, waiting for each text with the 30-second waitFor helper. At
 * the end it reads the stored rows back to check what the screens saved.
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
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.chat.SupabaseRestClient
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.offers.OfferForm
import app.feature.DeepLinkRouter
import app.feature.NativeRoute
import app.offers.OfferRepository
import app.offers.OfferRoutes
import com.fenlelix.onecareer.feature.offers.AddOfferRoute
import com.fenlelix.onecareer.feature.offers.OfferRoute
import com.fenlelix.onecareer.feature.offers.OffersRoute
import com.fenlelix.onecareer.feature.offers.SignOfferRoute
import app.ui3.MainScreen
import com.fenlelix.onecareer.container.StandIn
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Jobs hub's Offer Desk lists the offers, and Add offer saves one for an open application and opens it. */
@RunWith(RobolectricTestRunner::class)
class OfferDeskTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls until at least one node matches and fails after 30,000 ms; asserting straight away
     * could run before the seeded rows reach the screen.
     */
    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun offerDeskListsOffersAndAddsOneForAnApplication() {
        // Initialized before the container and the screen are built, so any work they enqueue goes
        // to the test WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // The nanoTime suffix gives each run a new address, so every run signs in a new account
        // instead of reusing one from an earlier run.
        val c = StandIn.signedInContainer("offerdesk-${System.nanoTime()}@example.com")
        val application = runBlocking {
            // insert returns the created rows as a JSON array; the id of its single element links
            // both offers to this application and is returned from runBlocking as application for
            // the final check.
            val app = c.restClient().insert("job_applications", SupabaseRestClient.params("company" to "Acme", "role" to "SDE II", "status" to "interview"))
            val id = app.jsonArray.single().jsonObject["id"]!!.jsonPrimitive.content
            val repo = OfferRepository(c)
            repo.saveJobOffer(OfferForm(company = "Globex", role = "Analyst", currency = "INR", respondBy = LocalDate.now().plusDays(3)), id, null)
            // No role is given here, and the reply-by date is twenty days out.
            repo.saveJobOffer(OfferForm(company = "Initech", currency = "INR", respondBy = LocalDate.now().plusDays(20)), id, null)
            id
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        waitFor(hasText("Offer Desk") and hasClickAction())
        // onFirst picks one node when "Offer Desk" appears more than once, and performScrollTo
        // brings it on screen before the click.
        rule.onAllNodes(hasText("Offer Desk")).onFirst().performScrollTo().performClick()
        waitFor(hasText("Globex"))
        // Role and deadline state share one line; the reply-by date three days out reads as
        // expiring soon.
        rule.onNodeWithText("Analyst · expiring soon").assertExists()
        rule.onNodeWithText("Initech").assertExists()

        rule.onNodeWithContentDescription("Add offer").performClick()
        // The application inserted above is offered as a choice labelled role · company.
        waitFor(hasText("SDE II · Acme"))
        // Saving while the Company field is still empty shows the validation message awaited next,
        // and the form stays open for the input that follows.
        rule.onNodeWithText("Save offer").performScrollTo().performClick()
        waitFor(hasText("Enter the company."))
        rule.onNode(hasText("Company") and hasSetTextAction()).performScrollTo().performTextInput("Acme")
        // Tapping the role · company choice picks the application this offer belongs to.
        rule.onNodeWithText("SDE II · Acme").performScrollTo().performClick()
        rule.onNodeWithText("Save offer").performScrollTo().performClick()
        // A successful save opens the new offer; with no reply-by date its status reads deadline
        // unknown.
        waitFor(hasText("Status: deadline unknown"))
        // The query selects only application_id from rows whose company equals the one typed;
        // single() throws unless exactly one row matches.
        val saved = runBlocking { c.restClient().selectRows("job_offers", "select=application_id&company=eq.Acme") }
        assertEquals(application, saved.jsonArray.single().jsonObject["application_id"]!!.jsonPrimitive.content)
    }

    @Test
    fun offerOpensFromTheDeskIsAcceptedAndGoesToSigning() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("offerdecide-${System.nanoTime()}@example.com")
        runBlocking {
            val repo = OfferRepository(c)
            // The application ids are fresh random values, so these offers point at no inserted
            // application. The digit string given as ctcTotal is shown grouped by thousands on the
            // detail screen.
            repo.saveJobOffer(OfferForm(company = "Globex", ctcTotal = "1800000", currency = "INR", respondBy = LocalDate.now().plusDays(12)), UUID.randomUUID().toString(), null)
            repo.saveJobOffer(OfferForm(company = "Initech", currency = "INR", respondBy = LocalDate.now().plusDays(20)), UUID.randomUUID().toString(), null)
            // This default full signature row is what lets the signing screen report a saved
            // signature at the end.
            c.restClient().insert("user_signatures", SupabaseRestClient.params("kind" to "full", "path" to "me/full-1.png", "is_default" to true))
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        waitFor(hasText("Offer Desk") and hasClickAction())
        rule.onAllNodes(hasText("Offer Desk")).onFirst().performScrollTo().performClick()
        waitFor(hasText("Globex"))
        rule.onNodeWithText("Globex").performClick()
        // A reply-by date twelve days out reads as valid, while the three days out in the first
        // test reads as expiring soon.
        waitFor(hasText("Status: valid"))
        rule.onNodeWithText("Total CTC: INR 1,800,000").assertExists()
        rule.onNodeWithText("Accept").performClick()
        // Two offers were saved, so accepting one leaves 1 open; the message keeps its plural
        // wording even for that count.
        waitFor(hasText("Accepted. 1 other offers still open."))
        waitFor(hasText("Status: accepted"))
        // The accepted status is read back from the stored row, not only from the screen.
        val status = runBlocking { c.restClient().selectRows("job_offers", "select=status&company=eq.Globex") }
        assertEquals("accepted", status.jsonArray.single().jsonObject["status"]!!.jsonPrimitive.content)
        rule.onNodeWithText("Sign").performClick()
        waitFor(hasText("Your saved signature is ready."))
    }

    /** The reply-by date is typed a few characters at a time, as a keyboard types it, and the whole date is saved. */
    @Test
    fun aReplyByDateTypedInPartsIsSaved() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("offerdate-${System.nanoTime()}@example.com")
        // Add offer lists this application as the choice tapped before saving, so the row must
        // exist first.
        runBlocking { c.restClient().insert("job_applications", SupabaseRestClient.params("company" to "Acme", "role" to "SDE II", "status" to "interview")) }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        waitFor(hasText("Offer Desk") and hasClickAction())
        rule.onAllNodes(hasText("Offer Desk")).onFirst().performScrollTo().performClick()
        waitFor(hasContentDescription("Add offer"))
        rule.onNodeWithContentDescription("Add offer").performClick()
        waitFor(hasText("SDE II · Acme"))
        rule.onNode(hasText("Company") and hasSetTextAction()).performScrollTo().performTextInput("Acme")
        val replyBy = hasText("Reply by (yyyy-mm-dd)") and hasSetTextAction()
        // performTextInput adds to what the field already holds, so the two calls leave the
        // year-month part followed by the day in one field.
        rule.onNode(replyBy).performScrollTo().performTextInput("2030-01-")
        rule.onNode(replyBy).performTextInput("15")
        rule.onNodeWithText("SDE II · Acme").performScrollTo().performClick()
        rule.onNodeWithText("Save offer").performScrollTo().performClick()
        // Any status line shows that the save went through, without tying the test to which status
        // the date yields.
        waitFor(hasText("Status:", substring = true))
        val saved = runBlocking { c.restClient().selectRows("job_offers", "select=respond_by&company=eq.Acme") }
        // respond_by comes back as the full ISO date, which shows the second input neither
        // replaced nor dropped the first.
        assertEquals("2030-01-15", saved.jsonArray.single().jsonObject["respond_by"]!!.jsonPrimitive.content)
    }

    /** The offer links the share sheet, notifications and the web hand to the app (OfferRoutes). */
    @Test
    fun offerLinksOpenTheDeskAddOfferTheOfferAndSigning() {
        // No UI here: the router resolves paths and links against OfferRoutes.routes alone.
        val router = DeepLinkRouter("https://onecareer.example", OfferRoutes.routes)
        // A bare path, without the base address, resolves to the desk.
        assertEquals(NativeRoute(OffersRoute), router.resolve("/dashboard/offers"))
        // An add flag or an application opens Add offer instead of the desk.
        assertEquals(NativeRoute(AddOfferRoute(null)), router.resolve("/dashboard/offers?add=1"))
        assertEquals(NativeRoute(AddOfferRoute("app-1")), router.resolve("/dashboard/offers?application=app-1"))
        // The tab query parameter becomes the route's second argument.
        assertEquals(NativeRoute(OfferRoute("o-1", "analysis")), router.resolve("/dashboard/offers/o-1?tab=analysis"))
        // The custom-scheme link names the offer by entity_type and entity_id and carries no tab,
        // so the second argument is null.
        assertEquals(NativeRoute(OfferRoute("o-2", null)), router.resolve("onecareer://open?entity_type=offer&entity_id=o-2"))
        assertEquals(NativeRoute(SignOfferRoute("o-1")), router.resolve("/dashboard/offers/o-1/sign"))
    }
}
