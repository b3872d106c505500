/*
 * Seeds an employment record, one monthly payslip and a primary journey through the signed-in
 * container's rest client, then opens the Path simulator from the Grow hub. waitFor advances the
 * main looper 200 ms per poll, so delayed projection work can run under Robolectric. After saving
 * a scenario, the test runs SyncWorker once and reads path_scenarios back to check the stored name
 * and base pay.
 */
package com.fenlelix.onecareer.grow

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlelix.onecareer.core.local.SyncWorker
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.chat.SupabaseRestClient.Companion.params
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Grow hub's Path simulator: the baseline pay and the journey's goal set the options, their projection shows, and Save keeps the scenario. */
@RunWith(RobolectricTestRunner::class)
class PathSimulatorTest {
    @get:Rule
    val rule = createComposeRule()

    /** Waits for [matcher], letting the main looper's clock run (the projection starts after a short pause). */
    private fun waitFor(matcher: SemanticsMatcher) = rule.waitUntil(30_000) {
        // Without advancing the looper's clock, delayed work posted to the main thread would not
        // run while the test polls.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun baselineAndGoalSetTheOptionsAndASavedScenarioReachesTheStandIn() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("tortevan-${System.nanoTime()}@example.com")
        runBlocking {
            val rest = c.restClient()
            rest.insert("employment_records", params("title" to "Analyst", "employer_name" to "Acme", "start_date" to "2020-01-01", "is_current" to true))
            // A monthly gross of 50000 in INR: the currency gives the rupee sign that the
            // projection text is matched on, and the gross sets the base checked at the end.
            rest.insert("payslips", params("period_month" to "2026-11-01", "gross" to 50000, "net" to 42000, "currency" to "INR"))
            // The goal title becomes the switch option's name.
            rest.insert("journeys", params("name" to "Next role", "goal_title" to "Data analyst", "is_primary" to true))
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Grow", substring = true))
        rule.onNodeWithContentDescription("Grow", substring = true).performClick()
        waitFor(hasText("Path simulator") and hasClickAction())
        rule.onNode(hasText("Path simulator") and hasClickAction()).performScrollTo().performClick()
        // The switch option is named after the goal, and the options are projected from the pay.
        waitFor(hasText("Switch to Data analyst"))
        waitFor(hasText("Highest middle pay by year 5: \u20b9", substring = true))
        rule.onNode(hasText("Save") and hasClickAction()).performScrollTo().performClick()
        waitFor(hasText("Save this scenario"))
        // The first Save opens the Save this scenario sheet; onLast takes the sheet's Save as the
        // confirm.
        rule.onAllNodes(hasText("Save") and hasClickAction()).onLast().performClick()
        waitFor(hasText("Saved"))
        // The outbox sends save_path_scenario when it syncs.
        runBlocking { TestListenableWorkerBuilder<SyncWorker>(ApplicationProvider.getApplicationContext()).build().doWork() }
        // single() fails unless exactly one scenario row is returned.
        val row = runBlocking { c.restClient().selectRows("path_scenarios", "select=name,inputs") }.jsonArray.single().jsonObject
        assertEquals("My options", row["name"]!!.jsonPrimitive.content)
        // The expected base is 600000, twelve times the 50000 monthly gross; the 0.0 delta
        // requires an exact match.
        assertEquals(600000.0, row["inputs"]!!.jsonObject["base"]!!.jsonPrimitive.content.toDouble(), 0.0)
    }
}
