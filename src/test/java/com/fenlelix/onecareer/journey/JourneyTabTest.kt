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

/** The Journey tab opens the journey screen, which shows the user's journey from my_journeys. */
@RunWith(RobolectricTestRunner::class)
class JourneyTabTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun journeyTabShowsTheJourney() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("journey-${System.nanoTime()}@example.com")
        runBlocking {
            c.restClient().insert("journeys", SupabaseRestClient.params("name" to "Become a data analyst", "is_primary" to true))
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        rule.onNodeWithContentDescription("Journey").performClick()
        waitFor("Goal: Become a data analyst")
        waitFor("You're starting \"Become a data analyst\"")
    }
}
