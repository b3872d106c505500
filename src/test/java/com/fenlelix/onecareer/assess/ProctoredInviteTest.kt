/*
 * Checks proctored invites in the Compose shell. openInvite seeds a one-question assessment whose
 * proctoring column is the given mode, composes MainScreen in a ComponentActivity and opens the
 * invite from the Jobs hub, which lands on the pre-check. Each test ticks the rules and consent
 * boxes; under strict, camera and microphone must also read ready before the test can start.
 * Leaving is simulated by moving the activity scenario to STARTED and back, or by attaching a
 * display through ShadowDisplayManager. The public.integrity_signals rows are then read through
 * psql with query. Robolectric shadows supply the camera, the permissions and the extra display.
 */
package com.fenlelix.onecareer.assess

import android.Manifest
import android.hardware.camera2.CameraManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.container.StandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDisplayManager
import java.time.Duration
import java.util.UUID

/** A proctored invite opens on its pre-check (rules, consent, and camera and microphone when strict), and leaving the test reports a focus loss to the organisation's integrity review. */
@RunWith(RobolectricTestRunner::class)
class ProctoredInviteTest {
    /**
     * An activity-backed rule is used so that activityRule.scenario can move the lifecycle to
     * simulate leaving the test.
     */
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * sendApplyNotifications before each check lets state written outside composition reach the
     * tree before it is fetched.
     */
    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    /** Seeds an invite proctored as [proctoring] for a new candidate and opens it from the Jobs hub; gives the invite's id. */
    private fun openInvite(proctoring: String): String {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // WorkManager is set up before anything is composed.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val email = "proctor-${System.nanoTime()}@example.com"
        val c = StandIn.signedInContainer(email)
        // With -qAt, the "returning id" clause prints the new invite's id alone, which query trims
        // and openInvite returns. The invite has no token, and the mode fills the
        // assessments.proctoring column.
        val invite = query(
            """
            insert into public.organisations (id, name) values (:'org', 'Acme Hiring');
            insert into public.assessments (id, org_id, title, duration_minutes, proctoring) values (:'test', :'org', 'Proctored Java', 20, :'mode');
            insert into public.assessment_items (assessment_id, ord, prompt, options, correct) values
              (:'test', 1, 'Which keyword makes a constant?', '[{"id":"a","text":"final"},{"id":"b","text":"static"}]', 'a');
            insert into public.assessment_campaigns (id, assessment_id, name) values (:'camp', :'test', 'Campus 2026');
            insert into public.assessment_invites (campaign_id, user_id) select :'camp', id from auth.users where email = :'email' returning id;
            """.trimIndent(),
            "org" to UUID.randomUUID().toString(), "test" to UUID.randomUUID().toString(), "camp" to UUID.randomUUID().toString(), "email" to email, "mode" to proctoring,
        )
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        waitFor(hasText("Assessments") and hasClickAction())
        rule.onAllNodes(hasText("Assessments") and hasClickAction()).onFirst().performScrollTo().performClick()
        waitFor(hasText("Proctored Java"))
        // For a proctored assessment this tap opens the pre-check, not the questions.
        rule.onNodeWithText("Proctored Java").performClick()
        return invite
    }

    /** Three seconds away from the test is one focus loss, shown and reported to the organisation's review. */
    private fun leaveAndReturnIsOneFocusLoss(invite: String) {
        // STARTED without RESUMED pauses the activity, which is how leaving the test screen is
        // simulated.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        // Advances the main looper's clock by 3 s so that any delayed work during the absence runs
        // before the return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Coming back to RESUMED is when the warning below is expected.
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        waitFor(hasText("You left the test screen. Each time is noted for the organisation."))
        // query returns psql's text, so the count is compared as the string "1". Waiting for
        // exactly one row checks that a single leave is reported once.
        rule.waitUntil(30_000) {
            query("select count(*) from public.integrity_signals where kind = 'attempt' and subject_id = :'invite' and signal = 'focus_lost'", "invite" to invite) == "1"
        }
        // The signal row carries the assessment's title. An extra row for this invite would print
        // a second line and fail this equality.
        assertEquals("Proctored Java", query("select title from public.integrity_signals where subject_id = :'invite'", "invite" to invite))
    }

    /** Strict: AssessmentMonitor sends the leave in an assess_signal batch and shows the level the server answers. */
    @Test
    fun proctoredInviteStartsAfterItsPrecheckAndReportsFocusLoss() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Adds camera "0" to the shadow CameraManager, so the device reports a camera for the
        // strict pre-check to find.
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val invite = openInvite("strict")

        // The pre-check: nothing ticked and no camera or microphone access yet, so it can't start.
        waitFor(hasText("Camera: not allowed"))
        // The disabled start button carries this label while something is still missing.
        rule.onNodeWithText("Tick the boxes above to start").performScrollTo().assertIsNotEnabled()
        rule.onNodeWithText("I've read the rules").performScrollTo().performClick()
        rule.onNodeWithText("I agree to be monitored during this test").performScrollTo().performClick()
        // The label stays after both boxes are ticked, because camera and microphone access is
        // still not granted.
        rule.onNodeWithText("Tick the boxes above to start").assertExists()
        // Grants both permissions through the shadow application; the screen learns of the change
        // only when it checks again.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // Check again re-reads the device state, which moves the status lines to ready.
        rule.onNodeWithText("Check again").performScrollTo().performClick()
        waitFor(hasText("Camera: ready"))
        rule.onNodeWithText("Microphone: ready").assertExists()
        rule.onNodeWithText("Start the test").performScrollTo().performClick()
        waitFor(hasText("1. Which keyword makes a constant?"))
        leaveAndReturnIsOneFocusLoss(invite)
    }

    /** Strict: a display attached while the test is answered goes out at once as multi_display, and warns. */
    @Test
    fun strictInviteReportsAnAttachedDisplay() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        // Permissions are granted before the invite opens, so the pre-check shows ready straight
        // away and no Check again tap is needed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val invite = openInvite("strict")
        waitFor(hasText("Camera: ready"))
        rule.onNodeWithText("I've read the rules").performScrollTo().performClick()
        rule.onNodeWithText("I agree to be monitored during this test").performScrollTo().performClick()
        rule.onNodeWithText("Start the test").performScrollTo().performClick()
        waitFor(hasText("1. Which keyword makes a constant?"))
        // Attaches a second display described by resource qualifiers while the questions are on
        // screen.
        ShadowDisplayManager.addDisplay("w1280dp-h720dp")
        // The same warning as for a focus loss appears once the display is noticed.
        waitFor(hasText("You left the test screen. Each time is noted for the organisation."))
        // The row is counted once, after the warning is visible, with no wait; this relies on the
        // display signal being sent at once.
        assertEquals("1", query("select count(*) from public.integrity_signals where subject_id = :'invite' and signal = 'multi_display'", "invite" to invite))
    }

    /** Standard: no device check, and FocusMonitor reports the leave on its own with report_exam_focus_loss. */
    @Test
    fun standardInviteReportsEachFocusLossOnItsOwn() {
        // No camera and no permissions are set up, since standard mode has no device check.
        val invite = openInvite("standard")
        // Under standard mode the pre-check shows this notice instead of camera and microphone
        // lines.
        waitFor(hasText("Standard monitoring: leaving the exam screen is noted."))
        rule.onNodeWithText("I've read the rules").performScrollTo().performClick()
        rule.onNodeWithText("I agree to be monitored during this test").performScrollTo().performClick()
        rule.onNodeWithText("Start the test").performScrollTo().performClick()
        waitFor(hasText("1. Which keyword makes a constant?"))
        leaveAndReturnIsOneFocusLoss(invite)
    }
}
