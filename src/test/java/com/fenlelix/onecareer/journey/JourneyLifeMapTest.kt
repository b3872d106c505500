/*
 * Seeds a date of birth and one dated moment, then checks that the Journey tab's life path puts
 * the moment in its stage with the user's age at the time. There is no interaction beyond opening
 * the tab, and each waitFor serves as an assertion.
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

/** The life map: with a date of birth on record, a moment is placed in its stage at the age it happened. */
@RunWith(RobolectricTestRunner::class)
class JourneyLifeMapTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Each wait allows up to 30 seconds, because the profile and moments reach the screen
     * asynchronously.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun momentsArePlacedInTheirLifeStage() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("lifemap-${System.nanoTime()}@example.com")
        runBlocking {
            // Born 1996-03-04: ages 18 to 22 fall in the years 2014 to 2018. By 2018-06-01 that
            // year's birthday has passed, so the age shown is 22.
            c.restClient().insert("profile_private", SupabaseRestClient.params("date_of_birth" to "1996-03-04"))
            c.restClient().insert("life_moments", SupabaseRestClient.params("title" to "Graduated", "kind" to "education", "happened_on" to "2018-06-01"))
        }
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        rule.onNodeWithContentDescription("Journey").performClick()
        waitFor("Your life path")
        // The College stage pairs its age range with years worked out from the birth year: 1996 +
        // 18 = 2014 and 1996 + 22 = 2018.
        waitFor("College \u00b7 ages 18\u201322 \u00b7 2014\u20132018")
        // Graduating at 22 lands in College because 22 is that stage's upper age.
        waitFor("Graduated \u00b7 2018-06-01 \u00b7 age 22")
    }
}
