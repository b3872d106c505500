/*
 * Runs the Jobs hub's Negotiation coach end to end under Robolectric. Two offers are inserted
 * through the REST client, and the shell is composed around the signed-in container. The second
 * offer is picked, one message is exchanged with the recruiter, and the debrief is ended. The
 * saved row in negotiation_sessions must point at the picked offer and record the single turn.
 */
package com.fenlelix.onecareer.coach

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.chat.SupabaseRestClient
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs hub's Negotiation coach: practise on a chosen offer with the recruiter, then the scored debrief is saved. */
@RunWith(RobolectricTestRunner::class)
class NegotiationCoachTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private fun scrollTo(matcher: SemanticsMatcher) =
        rule.await("$matcher") { runCatching { rule.onNode(hasScrollToNodeAction()).performScrollToNode(matcher) }.isSuccess }

    @Test
    fun practiseOnAnOfferAndSaveTheDebrief() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("negotiate-${System.nanoTime()}@example.com")
        // runBlocking returns the result of the last insert, so only the second offer's id is
        // kept. The first insert exists so the picker lists two offers and the test has to choose
        // the right one.
        val globex = runBlocking {
            c.restClient().insert("job_offers", SupabaseRestClient.params("company" to "Acme", "role" to "Engineer"))
            c.restClient().insert("job_offers", SupabaseRestClient.params("company" to "Globex", "role" to "Analyst"))
        }.jsonArray.single().jsonObject["id"]!!.jsonPrimitive.content
        // The composed shell gets, through StoreHolder.store, the same container the offers were
        // inserted with.
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Jobs")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Jobs").performClick()
        rule.waitFor("Negotiation coach")
        rule.onNode(hasText("Negotiation coach") and hasClickAction()).performScrollTo().performClick()
        rule.waitFor("Acme \u00b7 Engineer")
        rule.onNode(hasText("Globex \u00b7 Analyst") and hasClickAction()).performClick()
        // The start button's label carries the cost per reply, so the whole text has to match.
        rule.onNode(hasText("Start practice · 1 credit per reply") and hasClickAction()).performClick()
        // Substring match: the opening only has to name the picked role and company, which shows
        // the chosen offer reached the coach.
        rule.await("the recruiter's opening") { rule.onAllNodes(hasText("the Analyst role at Globex", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // The message the recruiter's answer is checked against below, by its opening words.
        rule.onNode(hasSetTextAction()).performTextReplacement("I'm looking for 30% because I led the migration; if you can add a joining bonus I'll sign")
        rule.onNodeWithContentDescription("Send").performClick()
        // The answer quotes the user's message back, and it is found by a substring of that quote.
        rule.await("the recruiter's answer") { rule.onAllNodes(hasText("you asked \"I'm looking for 30%", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("End & debrief") and hasClickAction()).performClick()
        // The debrief screen's overall score for this one exchange.
        rule.waitFor("Overall 100/100")
        // Saving can finish after the debrief appears, so the table is polled until a row exists
        // before it is read with single().
        rule.await("the saved debrief") {
            runBlocking { c.restClient().selectRows("negotiation_sessions", "select=kind,offer_id,scores") }.jsonArray.isNotEmpty()
        }
        val saved = runBlocking { c.restClient().selectRows("negotiation_sessions", "select=kind,offer_id,scores") }.jsonArray.single().jsonObject
        assertEquals("offer", saved["kind"]!!.jsonPrimitive.content)
        assertEquals(globex, saved["offer_id"]!!.jsonPrimitive.content)
        // One message was sent before the debrief, and the scores object records turns as 1.
        assertEquals(1, saved["scores"]!!.jsonObject["turns"]!!.jsonPrimitive.int)
    }
}
