/*
 * Drives the Me hub's profile and signature screens on the launched MainActivity. Each test starts
 * from openFromMeHub, which creates a new signed-in user with a stored name and city and opens one
 * hub entry. Edits go through the UI, and results are read back through practiceRepository, the
 * SQL query helper, or the outbox endpoint that holds sent SMS codes. Changes that travel through
 * SyncWorker are awaited by running that worker by hand until the server shows them.
 */
package com.fenlelix.onecareer.me

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.startup.AppInitializer
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlelix.onecareer.core.local.SyncWorker
import com.russhwolf.settings.SettingsInitializer
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.type
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Me hub's My profile and My signature entries: the profile is edited, the mobile number saved
 * and verified with the SMS code, and a typed signature saved, read back from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MyProfileTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Returns the container through also, so each test can read rows back. The steps inside run in
     * order: test WorkManager, settings initializer, seeded profile, then the UI walk once the Me
     * tab appears.
     */
    private fun openFromMeHub(entry: String) = StandIn.signedInContainer("profile-${System.nanoTime()}@example.com").also { c ->
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        // The settings supabase-kt's storage reads come from androidx.startup on a device (the manifest's provider).
        AppInitializer.getInstance(rule.activity).initializeComponent(SettingsInitializer::class.java)
        // Seeding the profile before the screen opens means the first load already shows the name
        // and city the tests wait for.
        runBlocking { c.userProfileRepository.updateProfile(buildJsonObject { put("full_name", "Asha Rao"); put("city", "Pune") }) }
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Me").performClick()
        rule.tap(entry)
    }

    @Test
    fun profileShowsStoredFieldsAndSavesAnEdit() {
        val c = openFromMeHub("Photo, about you, links, contact")
        rule.waitFor("Asha Rao")
        rule.waitFor("Pune")
        // An empty name makes Save fail with a prompt, so the first save checks validation before
        // the real edit.
        rule.type("Full name", "")
        rule.tap("Save profile")
        rule.waitFor("Enter your name")
        rule.type("Full name", "Asha R. Rao")
        rule.type("Headline", "Data engineer")
        rule.tap("Save profile")
        rule.waitFor("Profile saved")
        // my_profile is read with readOnly = true and compared as raw JSON text; city is checked
        // too, to show that an edit of two fields kept the third.
        val row = runBlocking { c.practiceRepository.callRpc("my_profile", readOnly = true) }.toString()
        assertTrue(row, "\"full_name\":\"Asha R. Rao\"" in row && "\"headline\":\"Data engineer\"" in row && "\"city\":\"Pune\"" in row)
    }

    @Test
    fun typedSignatureIsSavedAndListed() {
        val c = openFromMeHub("Draw, type or upload \u2014 used to sign offers")
        rule.tap("Type")
        rule.tap("Save signature")
        rule.waitFor("Add your signature first")
        rule.type("Type your name", "Asha Rao")
        rule.tap("Save signature")
        // The listed entry reads kind, method and today's date in UTC, so the expectation uses
        // ZoneOffset.UTC rather than the default zone.
        rule.waitFor("full \u00b7 typed \u00b7 ${java.time.LocalDate.now(java.time.ZoneOffset.UTC)}")
        // Reads the user's signature rows; even a typed signature is expected to carry a path
        // ending in .png, as checked below.
        val rows = runBlocking { c.practiceRepository.selectRows("user_signatures", "select=kind,method,typed_text,path,is_default") }.toString()
        // Saved last, it is the default that signing an offer uses.
        assertTrue(rows, "\"method\":\"typed\"" in rows && "\"typed_text\":\"Asha Rao\"" in rows && ".png" in rows && "\"is_default\":true" in rows)
    }

    @Test
    fun contactDetailsAreSavedAndTheNumberVerifiedWithTheSmsCode() {
        val c = openFromMeHub("Photo, about you, links, contact")
        rule.waitFor("Asha Rao")
        // Mobile sits below the fold of the profile's scrolling container, so it is scrolled into
        // view before the tap.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Mobile"))
        rule.tap("Mobile")
        // The number is entered with spaces; both the stored phone and the number smsCode looks up
        // are the same digits with the spaces removed.
        enter("Mobile number", "+44 7700 900123")
        press("Save")
        rule.waitFor("Number saved. Verify it by SMS.")
        rule.waitFor("Verify by SMS")
        // The saved number's snackbar may lie over the button, so its click action is run directly.
        rule.await("Verify by SMS") { rule.onAllNodes(hasText("Verify by SMS") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("Verify by SMS") and hasClickAction()).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        rule.waitFor("6-digit code")
        val code = smsCode("+447700900123")
        // Picks a code that is surely wrong: 000000, unless the real code is 000000, in which case
        // 111111.
        enter("6-digit code", if (code == "000000") "111111" else "000000")
        press("Verify")
        // One wrong code leaves four tries, so the real code entered next can still succeed.
        rule.waitFor("That code isn't right. 4 tries left.")
        enter("6-digit code", code)
        press("Verify")
        rule.waitFor("Verified")
        rule.tap("Personal email")
        enter("Personal email", "asha.rao@example.org")
        press("Save")
        rule.waitFor("a\u2022\u2022\u2022\u2022@example.org")
        val row = runBlocking { c.practiceRepository.selectRows("profile_private", "select=phone,phone_verified_at") }.toString()
        // Checks that the number is stored without spaces and that phone_verified_at holds
        // something other than null.
        assertTrue(row, "\"phone\":\"+447700900123\"" in row && "\"phone_verified_at\":null" !in row)
    }

    @Test
    fun linksAreCheckedAndSaved() {
        val c = openFromMeHub("Photo, about you, links, contact")
        rule.waitFor("Asha Rao")
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Save links"))
        // A host other than github.com in the GitHub field is refused on save, with a message
        // naming the field.
        rule.type("GitHub", "gitlab.com/asha")
        rule.tap("Save links")
        rule.waitFor("GitHub: This should be a GitHub link")
        rule.type("GitHub", "github.com/asha")
        rule.type("LinkedIn", "http://www.linkedin.com/in/asha")
        // Only the scheme is upgraded; an address inside the link stays as typed.
        rule.type("Website", "http://web.archive.org/web/2024/http://asha.dev")
        rule.tap("Save links")
        rule.waitFor("Links saved")
        // Each poll runs one SyncWorker pass and then reads my_profile, so the loop ends once that
        // pass has pushed the links to the server.
        rule.await("the synced links") {
            // The outbox's pass, as the test WorkManager runs it once its delay is up.
            runBlocking { TestListenableWorkerBuilder<SyncWorker>(androidx.test.core.app.ApplicationProvider.getApplicationContext()).build().doWork() }
            // substringAfter cuts the JSON at the links key, and startsWith("{") then requires
            // links to be an object rather than null.
            val links = runBlocking { c.practiceRepository.callRpc("my_profile", readOnly = true) }.toString().substringAfter("\"links\":")
            links.startsWith("{") && "\"github\":\"https://github.com/asha\"" in links && "\"linkedin\":\"https://www.linkedin.com/in/asha\"" in links &&
                "\"website\":\"https://web.archive.org/web/2024/http://asha.dev\"" in links
        }
    }

    @Test
    fun photoIsTakenAndRemoved() {
        val c = openFromMeHub("Photo, about you, links, contact")
        val uid = c.sessionManager.currentUserId()!!
        rule.waitFor("Asha Rao")
        rule.tap("Take photo")
        rule.waitForIdle()
        // The camera app answers with a photo, as Robolectric's shadow of the activity delivers it.
        val shadow = org.robolectric.Shadows.shadowOf(rule.activity)
        // An 80 by 60 bitmap filled with one colour, handed back under the data extra of the
        // result.
        val photo = android.graphics.Bitmap.createBitmap(80, 60, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
        // receiveResult answers the intent the Take photo tap started, with RESULT_OK, as if the
        // camera had finished.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra("data", photo))
        rule.waitFor("Photo updated")
        rule.waitFor("Remove photo")
        val path = query("select avatar_path from public.profiles where id = :'uid'", "uid" to uid)
        // The avatar path must start with the user id followed by avatar-, and exactly one storage
        // object must have that name.
        assertTrue(path, path.startsWith("$uid/avatar-") && query("select count(*) from storage.objects where name = :'p'", "p" to path) == "1")
        rule.onNode(hasText("Remove photo") and hasClickAction()).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        // Removal also goes through SyncWorker. coalesce maps a null avatar_path to '-' so the
        // string compare can see it cleared, and the object count must reach 0.
        rule.await("the removed photo") {
            runBlocking { TestListenableWorkerBuilder<SyncWorker>(androidx.test.core.app.ApplicationProvider.getApplicationContext()).build().doWork() }
            query("select coalesce(avatar_path, '-') from public.profiles where id = :'uid'", "uid" to uid) == "-" &&
                query("select count(*) from storage.objects where name = :'p'", "p" to path) == "0"
        }
    }

    // The dialog's controls are in no scrolling list.
    private fun enter(label: String, value: String) = rule.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(value)
    private fun press(text: String) = rule.onNode(hasText(text) and hasClickAction()).performClick()

    /** The code of the newest SMS the stand-in "sent" to [phone]. */
    private fun smsCode(phone: String): String {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        // The phone is URL-encoded into the email parameter, so + travels as %2B.
        val url = app.getString(com.fenlelix.onecareer.R.string.supabase_url) + "/stub/outbox?email=" + java.net.URLEncoder.encode(phone, "UTF-8")
        val conn = java.net.URI(url).toURL().openConnection()
        conn.setRequestProperty("apikey", app.getString(com.fenlelix.onecareer.R.string.supabase_anon_key))
        val body = conn.getInputStream().bufferedReader().readText()
        // Takes the last SMS match in the body; with no match, last() throws
        // NoSuchElementException and the test fails.
        return Regex("\"type\":\"sms\",\"otp\":\"([0-9]{6})\"").findAll(body).last().groupValues[1]
    }
}
