/*
 * Opens Privacy & data from the Me hub in MainActivity. openPrivacy signs in a fresh user, lets
 * each test seed data through the container and returns the email for later queries. The first
 * test checks the contact summaries, then saves the export through a mocked document picker and
 * shares it through the chooser. It asserts that the file holds only this user's rows and that two
 * exports were logged. The second test fills the deletion dialog and checks that a scheduled
 * account_deletions row holds the reason.
 */
package com.fenlelix.onecareer.privacy

import android.app.Activity
import android.content.Intent
import android.net.Uri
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
import app.ai.chat.SupabaseRestClient
import app.data.remote.AppContainer
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File

/** Privacy & data, opened from the Me hub's Account section: what is kept, contact requests and shares, the data export saved where the user picks or shared, and a deletion scheduled with a typed DELETE. */
@RunWith(RobolectricTestRunner::class)
class PrivacyTest {
    /**
     * Launches MainActivity, so openPrivacy can start from the signed-in shell.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The seed lambda runs with the signed-in container as receiver and the new email as argument
     * before any navigation, so the data is there when Privacy opens.
     */
    private fun openPrivacy(tag: String, seed: AppContainer.(String) -> Unit = {}): String {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val email = "$tag-${System.nanoTime()}@example.com"
        // Signs in and seeds before the shell is awaited, so the first screen load already sees
        // this user.
        StandIn.signedInContainer(email).seed(email)
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Me").performClick()
        rule.tap("What we keep, who has your number, export, delete account")
        rule.waitFor("Your data, your rules")
        return email
    }

    @Test
    fun keptDataShownAndExportSavedToThePickedFile() {
        // Contact: a recruiter's request waits, and one of two shares is still active; another user has an application.
        val email = openPrivacy("export") {
            // Inserts one waiting request and two shares, the phone share active and the email
            // share revoked. It also creates a second user, whose email prefixes the test's own so
            // it is unique per run, owning an application the export must leave out.
            query(
                """insert into contact_reveal_requests (candidate_id, org) select id, 'Acme' from auth.users where email = :'e';
                   insert into contact_grants (candidate_id, field, org, revoked_at) select id, f, 'Acme', r
                     from auth.users, (values ('phone', null::timestamptz), ('email', now())) v(f, r) where email = :'e';
                   with o as (insert into auth.users (email) values ('other-' || :'e') returning id)
                     insert into job_applications (owner_id, company, role) select id, 'Globex', 'Tester' from o;""",
                "e" to it,
            )
            // What the user added: an application and a task, as the app saves them.
            runBlocking {
                // Saved through the REST client as the signed-in user, these rows are owned by
                // that user like rows created in the app.
                restClient().insert("job_applications", SupabaseRestClient.params("company" to "Kite", "role" to "Analyst"))
                restClient().rpc("create_activity", buildJsonObject { putJsonObject("p") { put("p_activity_type", "task"); put("p_title", "Call recruiter at Kite") } })
            }
        }
        rule.waitFor("Profile, records, resumes, projects, skills")
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Payment receipts, invoices and credit notes"))
        rule.onNode(hasText("Contact") and hasClickAction()).performClick()
        rule.waitFor("1 waiting for your answer")
        // The requests above may grow as they load: bring the shares' row into the list first.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Who has my number"))
        rule.waitFor("1 active share \u00b7 stop any time")
        rule.onNode(hasText("My data") and hasClickAction()).performClick()
        rule.tap("Download my data")
        // The save picker opens with the export's file name; the user picks a file.
        val shadow = shadowOf(rule.activity)
        rule.await("the save picker") { shadow.peekNextStartedActivityForResult() != null }
        val request = shadow.nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        // The suggested file name starts with "one-career-data-"; the rest of the name is not
        // checked.
        assertTrue(request.intent.getStringExtra(Intent.EXTRA_TITLE)!!.startsWith("one-career-data-"))
        val picked = Uri.parse("content://com.example.files/export.json")
        val file = ByteArrayOutputStream()
        // Binds the picked URI to an in-memory stream, so whatever the app writes through the
        // ContentResolver lands in file.
        shadowOf(rule.activity.contentResolver).registerOutputStream(picked, file)
        // Returns RESULT_OK with the picked URI, just as a document picker would after the user
        // chose a file.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        rule.waitFor("Saved your data")
        // Matching "email": with a space after the colon means the export is written as
        // pretty-printed JSON.
        assertTrue(file.toString(Charsets.UTF_8.name()).contains("\"email\": \"$email\""))
        // The file holds them too, and no one else's rows.
        val export = Json.parseToJsonElement(file.toString(Charsets.UTF_8.name())).jsonObject
        // Only the row inserted as this user appears, not the other user's application.
        assertEquals(listOf("Kite"), export["job_applications"]!!.jsonArray.map { it.jsonObject["company"]!!.jsonPrimitive.content })
        assertEquals(listOf("Call recruiter at Kite"), export["activities"]!!.jsonArray.map { it.jsonObject["title"]!!.jsonPrimitive.content })
        // Shared instead: the share sheet gets the same export as a file from the app's provider.
        rule.tap("Share the file instead")
        var chooser: Intent? = null
        // generateSequence drains started intents until a chooser shows up or none are left.
        // Intents it skips are consumed, so the later waits see only newer ones.
        rule.await("the share sheet") { chooser = generateSequence { shadow.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }; chooser != null }
        // This getParcelableExtra overload needs API 33 or later.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val shared = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.fenlelix.onecareer.files", shared.authority)
        // The shared URI's last segment names the file under cacheDir/shared, which is read back
        // to confirm it holds this user's export.
        assertTrue(File(rule.activity.cacheDir, "shared/" + shared.lastPathSegment).readText().contains(email))
        // Two rows means the save and the share were each recorded as an export.
        assertEquals("2", query("select count(*) from data_exports e join auth.users u on u.id = e.user_id where u.email = :'e'", "e" to email))
    }

    @Test
    fun deletionScheduledFromMyData() {
        val email = openPrivacy("erase")
        rule.onNode(hasText("My data") and hasClickAction()).performClick()
        rule.tap("Delete my account\u2026")
        rule.waitFor("Delete your account?")
        rule.onNode(hasText("Why are you leaving? (optional)") and hasSetTextAction()).performTextInput("Moving abroad")
        rule.onNode(hasText("Type DELETE to confirm") and hasSetTextAction()).performTextInput("DELETE")
        // hasAnyAncestor(isDialog()) restricts the match to the dialog's confirm button rather
        // than the list entry behind the dialog.
        rule.onNode(hasText("Delete my account") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        rule.waitFor("Your account is scheduled for deletion")
        // Concatenating status and reason checks in one query that the deletion is scheduled and
        // kept the typed reason.
        assertEquals("scheduled|Moving abroad", query("select d.status || '|' || d.reason from account_deletions d join auth.users u on u.id = d.user_id where u.email = :'e'", "e" to email))
    }
}
