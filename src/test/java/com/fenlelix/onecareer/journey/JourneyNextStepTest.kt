package com.fenlelix.onecareer.journey

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.chat.SupabaseRestClient
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Journey tab's Next step card (my_journey_next): the main goal's earliest open step, overdue once its date passed. */
@RunWith(RobolectricTestRunner::class)
class JourneyNextStepTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theNextStepIsTheMainGoalsEarliestOpenItem() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("next-${System.nanoTime()}@example.com")
        runBlocking {
            val id = c.restClient().insert("journeys", SupabaseRestClient.params("name" to "Become a nurse", "is_primary" to true))
                .jsonArray[0].jsonObject["id"]!!.jsonPrimitive.content
            c.restClient().insert("journey_items", SupabaseRestClient.params("journey_id" to id, "title" to "Enrol in the course", "date" to "2020-01-10"))
            c.restClient().insert("journey_items", SupabaseRestClient.params("journey_id" to id, "title" to "Pass the exam", "date" to "2099-06-01"))
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        rule.onNodeWithContentDescription("Journey").performClick()
        waitFor("Overdue \u00b7 2020-01-10 \u00b7 Become a nurse")
        rule.onNode(hasText("Next step")).assertExists()
        rule.onNode(hasText("All 2 steps")).assertExists()
    }
}
