/*
 * Seeds two life moments and checks that the Journey tab lists them with a count, the year of the
 * earliest moment, and a month and kind label for each row.
 */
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Journey tab's story: the user's moments (my_life_journey) on the timeline, counted since their first year. */
@RunWith(RobolectricTestRunner::class)
class JourneyMomentsTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Matches by substring because each expected text may be part of a longer line on the
     * timeline.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun momentsShowOnTheTimeline() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("moments-${System.nanoTime()}@example.com")
        runBlocking {
            // The earliest happened_on, 2021-06-01, gives the year in "since 2021". The count of 2
            // covers both inserts, since the account is new.
            c.restClient().insert("life_moments", SupabaseRestClient.params("kind" to "joined", "title" to "Joined Acme as an intern", "happened_on" to "2021-06-01"))
            c.restClient().insert("life_moments", SupabaseRestClient.params("kind" to "promotion", "title" to "Promoted to analyst", "happened_on" to "2023-04-01"))
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        rule.onNodeWithContentDescription("Journey").performClick()
        // Each waitFor here is the assertion: it fails the test if its text has not appeared
        // within 30 seconds.
        waitFor("2 moments on record since 2021")
        waitFor("Joined Acme as an intern")
        // Each row shows the month taken from happened_on (2021-06) and its kind with a capital
        // letter: joined becomes Joined and promotion becomes Promotion.
        waitFor("2021-06 · Joined")
        waitFor("2023-04 · Promotion")
    }
}
