/*
 * Launches MainActivity under a Compose test rule and walks the Me hub's records screens as a user
 * would: work records, org e-mail verification, payslips, government IDs and PF details. Each test
 * signs in a fresh user and seeds rows straight through the REST client or an RPC. It then opens
 * an entry with show, types and taps by visible text, and finally reads the back end to check what
 * was stored. New items reach the back end through the sync outbox, so synced runs SyncWorker
 * itself until the row appears. Verification codes are read from the back end's outbox table with
 * query.
 */
package com.fenlelix.onecareer.records

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.ai.chat.SupabaseRestClient
import app.data.remote.AppContainer
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.type
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import com.fenlelix.onecareer.core.local.SyncWorker
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Me hub's records entries: work records, payslips, government IDs and PF details, and a record verified by an org e-mail code. */
@RunWith(RobolectricTestRunner::class)
class RecordsHubTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Sets up a test WorkManager and signs in a user made new by the tag and nanoTime. It then
     * waits until the shell's Me tab is composed, and returns the container for back-end reads.
     */
    private fun signIn(tag: String): AppContainer {
        // Set up before sign-in, so work the app enqueues goes to the test WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val c = StandIn.signedInContainer("$tag-${System.nanoTime()}@example.com")
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        return c
    }

    /** Opens the Me hub's [entry]. */
    private fun show(entry: String) {
        rule.onNodeWithContentDescription("Me").performClick()
        // The entry is waited for before it is tapped, since the hub composes only after the Me
        // tab is clicked.
        rule.waitFor(entry)
        rule.tap(entry)
    }

    /**
     * Finds the field by its label and replaces its whole content, so typing a second code
     * overwrites the first.
     */
    private fun typeInDialog(label: String, value: String) =
        rule.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(value)

    /**
     * Matches only a clickable node inside a dialog, so a label such as Verify, which also sits on
     * the record row, hits the dialog's button. The click is sent as a semantics action.
     */
    private fun tapInDialog(text: String) =
        rule.onNode(hasText(text) and hasClickAction() and hasAnyAncestor(isDialog())).performSemanticsAction(SemanticsActions.OnClick)

    /**
     * Selects rows over REST and unwraps the JSON array into objects.
     */
    private fun rows(c: AppContainer, table: String, query: String) =
        runBlocking { c.restClient().selectRows(table, query) }.jsonArray.map { it.jsonObject }

    /** The row [match] finds once the outbox has synced (the test WorkManager may already be syncing it). */
    private fun synced(c: AppContainer, table: String, query: String, match: (kotlinx.serialization.json.JsonObject) -> Boolean) =
        rows(c, table, query).firstOrNull(match) ?: run {
            // Each poll runs one SyncWorker pass and checks again, and await keeps retrying until
            // match finds a row.
            rule.await("the synced $table row") {
                runBlocking { TestListenableWorkerBuilder<SyncWorker>(ApplicationProvider.getApplicationContext()).build().doWork() }
                rows(c, table, query).any(match)
            }
            // The rows are read once more to return the match, since await only reports that one
            // appeared.
            rows(c, table, query).first(match)
        }

    @Test
    fun workRecordsListAndANewJobSyncs() {
        val c = signIn("records")
        runBlocking {
            // Rows are seeded before the screen opens, so the list must load them from the back
            // end.
            c.restClient().insertRows("employment_records", SupabaseRestClient.params("title" to "Analyst", "employer_name" to "Acme", "start_date" to "2019-06-01"))
            c.restClient().insertRows("employment_records", SupabaseRestClient.params("title" to "Data lead", "employer_name" to "Globex", "start_date" to "2021-02-01"))
        }
        show("My records")
        rule.waitFor("Analyst")
        rule.waitFor("Data lead")
        rule.tap("Add job")
        // Saving the empty form shows the title error first.
        rule.tap("Save")
        rule.waitFor("Add the job title.")
        rule.type("Job title", "Platform engineer")
        rule.type("Organisation", "Initech")
        rule.type("Start date (yyyy-mm-dd)", "2023-04-01")
        // Ticking this box is what makes is_current true on the synced row.
        rule.tap("I work here now")
        rule.tap("Save")
        rule.waitFor("Platform engineer")
        val saved = synced(c, "employment_records", "select=title,employer_name,is_current") { it["title"]!!.jsonPrimitive.content == "Platform engineer" }
        assertEquals("Initech", saved["employer_name"]!!.jsonPrimitive.content)
        assertEquals("true", saved["is_current"]!!.jsonPrimitive.content)
    }

    @Test
    fun recordIsVerifiedWithANewCodeMailedToTheOrgAddress() {
        val c = signIn("affil")
        runBlocking {
            c.restClient().insertRows("employment_records", SupabaseRestClient.params("title" to "Engineer", "employer_name" to "Acme", "start_date" to "2020-01-01"))
        }
        show("My records")
        rule.waitFor("Engineer")
        // Verify on the record row opens the org e-mail dialog.
        rule.tap("Verify")
        val email = "priya.${System.nanoTime()}@acme.example"
        typeInDialog("Org e-mail", email)
        tapInDialog("Send code")
        rule.waitFor("Code")
        // A seven-character code containing a letter is wrong whatever was mailed.
        typeInDialog("Code", "000000x")
        tapInDialog("Verify")
        rule.waitFor("That code isn't right. 4 tries left.")
        // A new code replaces the first one.
        tapInDialog("Send a new code")
        // Waits until the outbox table holds two mails to this address, so the new code exists
        // before it is read.
        rule.await("the second code") { query("select count(*) from auth.stub_outbox where recipient = :'r'", "r" to email) == "2" }
        // The highest id is the newest mail, which holds the replacement code.
        val code = query("select otp from auth.stub_outbox where recipient = :'r' order by id desc limit 1", "r" to email)
        typeInDialog("Code", code)
        tapInDialog("Verify")
        rule.await("the badge") { rule.onAllNodes(hasText("Email verified", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals("email_verified", rows(c, "employment_records", "select=verification").single()["verification"]!!.jsonPrimitive.content)
    }

    @Test
    fun payslipsListAndANewOneSyncs() {
        val c = signIn("pay")
        runBlocking {
            c.restClient().insertRows("payslips", SupabaseRestClient.params("period_month" to "2024-01-01", "net" to 52000, "employer_name" to "Acme"))
            c.restClient().insertRows("payslips", SupabaseRestClient.params("period_month" to "2024-02-01", "net" to 53500, "employer_name" to "Acme"))
        }
        show("Payslips & pay")
        // A period_month of 2024-01-01 is listed as 2024-01, with the net amount in INR.
        rule.waitFor("2024-01 · INR 52000")
        rule.waitFor("2024-02 · INR 53500")
        rule.tap("Add payslip")
        rule.type("Pay month (yyyy-mm)", "2024-03")
        // The gross has a thousands comma and the net has letters. Only the net blocks the save,
        // and the gross is stored as 70000.
        rule.type("Gross pay", "70,000")
        rule.type("Net pay", "abc")
        rule.tap("Save")
        rule.waitFor("Amounts should be numbers, like 45000.")
        rule.type("Net pay", "54000")
        rule.tap("Save")
        rule.await("the new payslip") { rule.onAllNodes(hasText("2024-03", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // The month typed as 2024-03 is stored as the first day of that month.
        val saved = synced(c, "payslips", "select=gross,net,currency,period_month") { it["period_month"]!!.jsonPrimitive.content == "2024-03-01" }
        // Amounts may come back with a decimal part, so the text from the dot on is cut before
        // comparing. The currency reads INR with none typed.
        assertEquals(listOf("70000", "54000", "INR"), listOf("gross", "net", "currency").map { saved[it]!!.jsonPrimitive.content.substringBefore('.') })
    }

    @Test
    fun govIdsShowMaskedRevealAndAddOne() {
        val c = signIn("ids")
        runBlocking {
            // IDs are seeded through the save_gov_id RPC, so they are stored masked as the app
            // itself would save them.
            c.restClient().callRpc("save_gov_id", SupabaseRestClient.params("p_type" to "pan", "p_number" to "ABCDE1234F"))
            c.restClient().callRpc("save_gov_id", SupabaseRestClient.params("p_type" to "passport", "p_number" to "Z9876543"))
        }
        show("Government IDs")
        // The 10-character PAN shows 6 dots and its last 4, while the 8-character passport shows 4
        // dots and its last 4.
        rule.waitFor("••••••234F")
        rule.waitFor("••••6543")
        // There is one Reveal per ID. The first, scrolled into view, is the PAN's, as the number
        // that appears shows.
        rule.onAllNodes(hasText("Reveal") and hasClickAction()).onFirst().performScrollTo().performClick()
        rule.waitFor("ABCDE1234F")
        rule.waitFor("This view is logged and hides again in 30 seconds.")
        rule.tap("Aadhaar")
        // Two digits are too short and must be refused before the full number is saved.
        rule.type("ID number", "12")
        rule.tap("Save ID")
        rule.waitFor("Enter the full ID number")
        rule.type("ID number", "1234 5678 9012")
        rule.tap("Save ID")
        rule.waitFor("Aadhaar saved as ••••••••9012 (only the last digits are kept)")
        // Ordering by created_at lists the two seeded IDs before the new Aadhaar.
        assertEquals(listOf("pan", "passport", "aadhaar"), rows(c, "gov_ids", "select=type_code&order=created_at").map { it["type_code"]!!.jsonPrimitive.content })
    }

    @Test
    fun pfDetailsAreSavedAndShownMasked() {
        val c = signIn("pf")
        show("PF & UAN")
        rule.waitFor("No PF details saved yet.")
        // Five digits fail the 12-digit UAN check.
        rule.type("UAN", "12345")
        rule.tap("Save PF details")
        rule.waitFor("UAN should be 12 digits")
        // Spaces are accepted, and the 12 digits display as 8 dots and the last 4.
        rule.type("UAN", "1001 2345 6789")
        rule.type("PF number", "MH/BAN/123456")
        rule.tap("Save PF details")
        rule.waitFor("UAN ••••••••6789")
        // MH/BAN/123456 has 13 characters, so it shows 9 dots and its last 4.
        rule.waitFor("PF number •••••••••3456")
        // Saved without a name on PF: the screen no longer says none are saved.
        rule.onAllNodes(hasText("No PF details saved yet.")).assertCountEquals(0)
        // single() also checks that exactly one private_details row was written.
        val saved = rows(c, "private_details", "select=kind,masked").single()
        assertEquals("pf", saved["kind"]!!.jsonPrimitive.content)
        // EPS member was not ticked.
        assertEquals("false", saved["masked"]!!.jsonObject["eps_member"]!!.jsonPrimitive.content)
    }
}
