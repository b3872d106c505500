/*
 * Walks the transition screens of the Jobs hub in one test and checks each step against the
 * server. It inserts an accepted job offer, a transition in exit_planning and three checklist
 * items across two groups. It then checks the list summary, the order of the detail's group
 * headers, ticking an item, adding one, the country kit and the stage move, reading the server
 * with query each time. Finally it goes back to the list and starts a transition from the offer,
 * and it compares single strings built in SQL so that one check covers several columns.
 */
package com.fenlelix.onecareer.applications

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Jobs hub's Job switch & joining: the user's transitions are listed with their progress and
 * the accepted offers one starts from; a transition opens on its checklist, where an item is
 * ticked off, one is added, the kit is filled for the country and the stage moves on; an accepted
 * offer starts a new one.
 */
@RunWith(RobolectricTestRunner::class)
class TransitionsHubTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(m: SemanticsMatcher) = rule.waitUntil(30_000) {
        Snapshot.sendApplyNotifications()
        rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun transitionOpensOnItsChecklistAndItsChangesReachTheServer() {
        val c = StandIn.signedInContainer("switch-${System.nanoTime()}@example.com")
        // Takes the new transition's id from the insert's returned row; it is bound as :'id' in
        // every query below.
        val id = runBlocking {
            c.restClient().insertRows("job_offers", buildJsonArray {
                addJsonObject { put("company", "Initech"); put("role", "Backend engineer"); put("status", "accepted") }
            })
            val id = c.restClient().insertRows("transitions", buildJsonArray {
                addJsonObject { put("title", "Leaving Acme"); put("status", "exit_planning"); put("new_employer", "Globex"); put("new_role", "QA lead") }
            }).jsonArray[0].jsonObject["id"]!!.jsonPrimitive.content
            // Two exit items and one first_week item give the 0/3 summary and the (0/2) and (0/1)
            // group counts asserted later.
            c.restClient().insertRows("transition_items", buildJsonArray {
                addJsonObject { put("transition_id", id); put("group", "first_week"); put("title", "Meet the team") }
                addJsonObject { put("transition_id", id); put("group", "exit"); put("title", "Resignation letter") }
                addJsonObject { put("transition_id", id); put("group", "exit"); put("title", "Handover notes") }
            })
            id
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNode(hasContentDescription("Jobs", substring = true)).performClick()
        waitFor(hasText("Exit, documents, joining, check-ins"))
        rule.onNodeWithText("Exit, documents, joining, check-ins").performScrollTo().performClick()
        waitFor(hasText("Leaving Acme"))
        // Status exit_planning shows as Exit planning, and none of the three items are done yet.
        rule.onNodeWithText("Exit planning · 0/3 items done").assertExists()
        rule.onNodeWithText("Initech · Backend engineer").assertExists()

        rule.onNodeWithText("Leaving Acme").performClick()
        waitFor(hasText("Leaving: resignation & notice (0/2)"))
        rule.onNodeWithText("QA lead at Globex").assertExists()
        // Groups go in planning order (StageOrderComparator): leaving before after joining.
        val list = rule.onNode(hasScrollToIndexAction())
        list.performScrollToNode(hasText("After joining (0/1)"))
        val after = rule.onNodeWithText("After joining (0/1)").fetchSemanticsNode().boundsInRoot.top
        assertTrue(rule.onAllNodesWithText("Leaving: resignation & notice (0/2)").fetchSemanticsNodes().all { it.boundsInRoot.top < after })
        // Scrolls back to the top so that the first Done button belongs to the leaving group,
        // whose count then moves to (1/2).
        list.performScrollToIndex(0)
        rule.onAllNodesWithText("Done")[0].performScrollTo().performClick()
        waitFor(hasText("Leaving: resignation & notice (1/2)"))

        // The first Add opens the item form, and the saved item joins the leaving group, taking
        // its count from (1/2) to (1/3).
        rule.onAllNodesWithText("Add")[0].performScrollTo().performClick()
        waitFor(hasText("Item") and hasSetTextAction())
        rule.onNode(hasText("Item") and hasSetTextAction()).performTextInput("Return laptop")
        rule.onNodeWithText("Save").performClick()
        waitFor(hasText("Leaving: resignation & notice (1/3)"))

        rule.onNodeWithText("Update for my country").performScrollTo().performClick()
        // The kit adds six items in group kit, which the SQL check below leaves out.
        waitFor(hasText("6 items added for your country."))
        rule.onNodeWithText("Move to Notice & handover").performScrollTo().performClick()
        // The button's own label holds "Notice & handover": wait for the stage the server stores.
        rule.waitUntil(30_000) { query("select status from transitions where id = :'id'", "id" to id) == "notice_handover" }
        // Done items read as resolved and the rest as needed, and the ticked item is Handover
        // notes. Ordering by title keeps the string stable.
        assertEquals(
            "notice_handover|Handover notes:resolved,Meet the team:needed,Resignation letter:needed,Return laptop:needed",
            query("select (select status from transitions where id = :'id') || '|' || (select string_agg(title || ':' || status, ',' order by title) from transition_items where transition_id = :'id' and \"group\" <> 'kit')", "id" to id),
        )

        // Back on the list, the accepted offer starts a joining transition, which opens.
        rule.onNode(hasContentDescription("Back")).performClick()
        // Start sits on the accepted offer's card back on the list.
        waitFor(hasText("Start"))
        rule.onNodeWithText("Start").performClick()
        waitFor(hasText("Joining Initech"))
        // The new transition is tied to the offer through offer_id and must belong to the same
        // owner as the first transition, found through that transition's owner_id.
        assertEquals("Initech", query("select t.new_employer from transitions t join job_offers o on o.id = t.offer_id where o.company = 'Initech' and t.owner_id = (select owner_id from transitions where id = :'id')", "id" to id))
    }
}
