/*
 * Adds a moment through the Journey tab's form and checks both the count on screen and the row
 * saved to life_moments. The steps are: open Journey, open Add a moment, type a title, replace the
 * month, Save, wait for the count, then read the row back over REST.
 */
package com.fenlelix.onecareer.journey

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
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

/** A moment added from the Journey tab is kept for its month (life_moments) and shows on the timeline. */
@RunWith(RobolectricTestRunner::class)
class JourneyAddMomentTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Matches by substring, so a longer line such as "1 moments on record since …" also satisfies
     * a wait for "1 moments on record".
     */
    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun anAddedMomentIsKeptForItsMonth() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // A fresh account holds no moments, so the count that shows after Save covers only this
        // one.
        val c = StandIn.signedInContainer("moment-${System.nanoTime()}@example.com")
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        // Clicked without a wait: the tab is expected to exist as soon as MainScreen composes,
        // unlike the data-backed content.
        rule.onNodeWithContentDescription("Journey").performClick()
        waitFor("Add a moment")
        rule.onNode(hasText("Add a moment") and hasClickAction()).performScrollTo().performClick()
        waitFor("What happened")
        // The field is found by its label text, combined with hasSetTextAction so that an editable
        // field is picked and not some other node showing the same words.
        rule.onNode(hasSetTextAction() and hasText("What happened")).performTextInput("Won a hackathon")
        // Replacement clears whatever the month field shows first, so a prefilled value cannot run
        // together with the typed one.
        rule.onNode(hasSetTextAction() and hasText("Month (yyyy-mm)")).performTextReplacement("2024-05")
        rule.onNode(hasText("Save") and hasClickAction()).performClick()
        waitFor("1 moments on record")
        // The query reads only title, kind and happened_on, which keeps the comparison below down
        // to those three columns.
        val rows = runBlocking { c.restClient().select("life_moments", "select=title,kind,happened_on").jsonArray }
        // The month 2024-05 is expected back as the date 2024-05-01, and the kind as milestone,
        // even though the form never set a kind.
        assertEquals(
            listOf(Triple("Won a hackathon", "milestone", "2024-05-01")),
            rows.map { Triple(it.jsonObject["title"]!!.jsonPrimitive.content, it.jsonObject["kind"]!!.jsonPrimitive.content, it.jsonObject["happened_on"]!!.jsonPrimitive.content) },
        )
    }
}
