package com.fenlelix.onecareer.settings

import android.Manifest
import android.provider.Settings
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.work.testing.WorkManagerTestInitHelper
import app.data.remote.AppContainer
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** Settings, reached from the shell: its sign-out returns to the sign-in screen; a notification category switched off persists on the back end; a country and a date format picked in Region are saved to the profile, the date format's row reading dates that way; deleting the account schedules it and the shell shows its gate; the lock-screen row opens the full-screen alert setting. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** Signs a new user in and opens Settings from the Me hub's Account section. */
    private fun openSettings(tag: String): AppContainer {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val c = StandIn.signedInContainer("$tag-${System.nanoTime()}@example.com")
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Me").performClick()
        rule.tap("Language, country, notifications, app lock")
        rule.waitFor("Appearance")
        return c
    }

    /** Scrolls the settings list to the row [text] (rows off screen are not composed). */
    private fun showRow(text: String) {
        rule.await("the settings list") { rule.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text) and hasClickAction())
    }

    @Test
    fun signOutFromSettingsReturnsToSignIn() {
        openSettings("settings")
        showRow("Sign out")
        rule.tap("Sign out")
        rule.waitFor("Sign out?")
        rule.onNode(hasText("Sign out") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        rule.waitFor("Welcome back")
    }

    @Test
    fun categorySwitchedOffPersists() {
        val c = openSettings("prefs")
        showRow("Interviews")
        rule.tap("Interviews")
        rule.await("interview notifications off on the stand-in") {
            runBlocking { c.notificationRepository.fetchPrefs() }.categories["interview"] == false
        }
    }

    @Test
    fun countryPickedIsSavedToProfile() {
        val c = openSettings("region")
        rule.tap("Country")
        rule.onNode(hasText("United States") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        rule.waitFor("Country set to United States")
        rule.await("the profile's country on the stand-in") {
            runBlocking { c.contactRepository.fetchProfile() }.countryCode == "US"
        }
        // A date format picked is saved and its row reads dates that way.
        val ymd = LocalDate.now().toString()
        // The shell reloads the profile at most every 15 s (AccountViewModel.load); past that, a saved pick reloads it.
        Thread.sleep(15_000)
        rule.tap("Date format")
        rule.onNode(hasText(ymd) and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        rule.waitFor("Date format updated")
        rule.await("the profile's date format on the stand-in") { runBlocking { c.contactRepository.fetchProfile() }.dateFormat == "YMD" }
        rule.waitFor(ymd)
    }

    @Test
    fun deleteAccountSchedulesDeletion() {
        val c = openSettings("delete")
        showRow("Delete account")
        rule.tap("Delete account")
        rule.waitFor("Delete your account?")
        rule.onNode(hasText("Type DELETE to confirm") and hasSetTextAction()).performTextInput("delete")
        rule.onNode(hasText("Delete my account") and hasClickAction()).performClick()
        rule.waitFor("Your account is scheduled for deletion")
        check(runBlocking { c.accountRequests.myAccountDeletion() }.status == "scheduled")
    }

    @Test
    fun ringOnLockScreenOpensFullScreenAlertSettings() {
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openSettings("ring")
        showRow("Ring on the lock screen")
        rule.tap("Ring on the lock screen")
        assertEquals(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, shadowOf(rule.activity).nextStartedActivity.action)
    }
}
