/*
 * Launches MainActivity, stores a full name and a headline for a fresh signed-in user, and walks
 * from the Me tab to the overview entry. The overview must show the name, the strength percentage,
 * the first missing field as a prompt, and the storage use.
 */
package com.fenlelix.onecareer.me

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Me hub's Me overview shows the stored profile's strength and the first thing it lacks. */
@RunWith(RobolectricTestRunner::class)
class MeOverviewTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun overviewShowsProfileStrengthFromTheStandIn() {
        // The test WorkManager is set up on the launched activity before the UI is driven.
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val c = StandIn.signedInContainer("me-${System.nanoTime()}@example.com")
        runBlocking { c.userProfileRepository.updateProfile(buildJsonObject { put("full_name", "Asha Rao"); put("headline", "Data analyst") }) }
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Me").performClick()
        rule.tap("Profile strength, ID, trust and storage at a glance")
        rule.waitFor("Asha Rao")
        // Two of the seven profile fields are filled; the photo is the first one missing.
        rule.waitFor("Profile strength 29%")
        rule.waitFor("Add a profile photo")
        // No file has been stored for this new user, so storage use reads zero.
        rule.waitFor("0% used")
    }
}
