/*
 * Walks through the identity check from the Me tab to submission, with Robolectric answering the
 * two camera requests the screen makes. After a profile name is seeded, the test types a birth
 * date, switches the document to Passport and takes an ID photo and a selfie through answerCamera.
 * It then checks the summary line and submits. Finally, it reads public.identity_verifications
 * back through query and expects the status, name, document type and one selfie document in a
 * single row.
 */
package com.fenlelix.onecareer.identity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.startup.AppInitializer
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.type
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import com.russhwolf.settings.SettingsInitializer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The identity check from the Digital ID: details, an ID photo and a selfie from the camera, submitted and checked by id-verify. */
@RunWith(RobolectricTestRunner::class)
class IdVerifyTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** Answers the camera the screen opened with a [width] x [height] photo, as the camera app would. */
    private fun answerCamera(width: Int, height: Int) {
        // Idles first so that the camera launch from the preceding tap has been recorded before it
        // is fetched.
        rule.waitForIdle()
        val shadow = shadowOf(rule.activity)
        // Takes the next recorded start-for-result, which is the camera launch the tap just made;
        // receiveResult needs its intent to route the answer back.
        val started = shadow.nextStartedActivityForResult
        // The fill colour depends on the width and the OR forces full alpha, so the 64-wide ID
        // photo and the 48-wide selfie come out different.
        val photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(width * 7919 or 0xFF000000.toInt()) }
        // The bitmap travels in the data extra with RESULT_OK, the way a camera app returns a
        // thumbnail for an image-capture request.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
    }

    @Test
    fun detailsAndPhotosAreSubmittedAndVerified() {
        val c = StandIn.signedInContainer("idverify-${System.nanoTime()}@example.com")
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        AppInitializer.getInstance(rule.activity).initializeComponent(SettingsInitializer::class.java)
        val uid = c.sessionManager.currentUserId()!!
        seed("update public.profiles set full_name = 'Asha Rao' where id = :'uid';", "uid" to uid)
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Me").performClick()
        rule.tap("Verified ID with live QR")
        rule.waitFor("Verify my identity")
        rule.tap("Verify my identity")
        rule.waitFor("Asha Rao")
        rule.waitFor("National ID card")
        rule.type("Date of birth (YYYY-MM-DD)", "2001-02-03")
        rule.tap("Passport")
        rule.tap("Next")
        rule.tap("Take ID photo")
        // A landscape 64 by 40 image for the ID; the selfie below is a portrait 48 by 64.
        answerCamera(64, 40)
        rule.waitFor("Retake ID photo")
        rule.tap("Next")
        rule.tap("Take selfie")
        answerCamera(48, 64)
        rule.waitFor("Retake selfie")
        rule.tap("Next")
        // The summary joins name, birth date, country code and document type with middle dots; IN
        // is never typed here, so the screen supplies it.
        rule.waitFor("Asha Rao \u00b7 2001-02-03 \u00b7 IN \u00b7 passport")
        rule.tap("Submit for checking")
        rule.waitFor("Your identity is verified.")
        // A jsonb_array_length of 1 for selfie_docs means exactly one selfie was stored.
        assertEquals(
            "verified|Asha Rao|passport|1",
            query("select status || '|' || legal_name || '|' || id_type || '|' || jsonb_array_length(selfie_docs) from public.identity_verifications where user_id = :'uid'", "uid" to uid),
        )
    }
}
