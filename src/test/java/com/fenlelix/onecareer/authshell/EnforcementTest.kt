package com.fenlelix.onecareer.authshell

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performTextReplacement
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.R
import com.fenlelix.onecareer.authshell.StandIn.gone
import com.fenlelix.onecareer.authshell.StandIn.signIn
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URI

/** The shell's account gates: a seeded suspension shows the notice and the appeal sent from it persists; a pending deletion is cancelled from its gate. */
@RunWith(RobolectricTestRunner::class)
class EnforcementTest {
    /**
     * The same password serves the HTTP sign-up and the UI sign-in.
     */
    private val PASSWORD = "Passw0rd!test"

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Sends a GET, or a POST when a body is given, with the anon key as apikey, and returns the
     * whole response body. HttpURLConnection throws on reading an error status, so a failed call
     * fails the test.
     */
    private fun call(path: String, body: String? = null): String {
        val c = URI(rule.activity.getString(R.string.supabase_url) + path).toURL().openConnection() as HttpURLConnection
        c.setRequestProperty("apikey", rule.activity.getString(R.string.supabase_anon_key))
        c.setRequestProperty("Content-Type", "application/json")
        if (body != null) { c.requestMethod = "POST"; c.doOutput = true; c.outputStream.use { it.write(body.toByteArray()) } }
        return c.inputStream.bufferedReader().readText()
    }

    /** Signs [email] up on the stand-in and confirms it with the mailed code; returns the user's id. */
    private fun confirmedUser(email: String): String {
        // The sign-up response's top-level id is the new user's id; !! fails the test if it is
        // missing.
        val id = Json.parseToJsonElement(call("/auth/v1/signup", """{"email":"$email","password":"$PASSWORD"}""")).jsonObject["id"]!!.jsonPrimitive.content
        // find takes the first "otp" in the outbox response; a new address has only the sign-up
        // mail.
        val otp = Regex("\"otp\":\"(\\d+)\"").find(call("/stub/outbox?email=$email"))!!.groupValues[1]
        // Verifying with the code and type signup confirms the account before the UI sign-in.
        call("/auth/v1/verify", """{"type":"signup","email":"$email","token":"$otp"}""")
        return id
    }

    @Test
    fun suspensionGatesTheShellAndAppealPersists() {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val email = StandIn.newEmail("enf")
        val uid = confirmedUser(email)
        // The suspension is seeded after confirmation because the row needs the user's id.
        StandIn.seed("insert into public.enforcement_actions (user_id, action, reason, message) values (:'uid', 'suspend', 'Spam', 'Repeated bulk messages.')", "uid" to uid)
        rule.signIn(email, PASSWORD)

        rule.waitFor("Your account is suspended")
        rule.waitFor("Reason: Spam")
        rule.waitFor("Repeated bulk messages.")
        // The appeal text has surrounding spaces. It is the only text field on the notice, since
        // onNode requires a single match.
        rule.onNode(hasSetTextAction()).performTextReplacement("  This was a shared team account, not spam.  ")
        rule.tap("Send appeal")
        rule.waitFor("Your appeal was sent. We'll email you when it's reviewed.")

        // A separate view model on the same container reads the enforcement state from the server.
        val vm = AccountViewModel(StandIn.container)
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s of real time, idling the main looper between looks so the view
        // model's posted work runs. The loop ends silently at the deadline, and single() below
        // then fails if the view model still hasn't loaded.
        while (!vm.state.value.loaded && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        // Exactly one notice is expected: the seeded suspension.
        val notice = vm.state.value.enforcement.notices.single()
        // A suspension locks the app.
        assertTrue(vm.state.value.enforcement.locksApp)
        // The appeal sent from the UI is stored as pending, and it can't be appealed again.
        assertEquals("pending", notice.appealStatus)
        assertFalse(notice.canAppeal)

        // The notice's own sign-out leaves the shell for the sign-in screen.
        rule.tap("Sign out")
        rule.waitFor("Welcome back")
    }

    @Test
    fun pendingDeletionGateKeepsTheAccount() {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val email = StandIn.newEmail("del")
        val uid = confirmedUser(email)
        // A scheduled deletion is what raises the deletion gate on sign-in.
        StandIn.seed("insert into public.account_deletions (user_id, status) values (:'uid', 'scheduled')", "uid" to uid)
        rule.signIn(email, PASSWORD)

        rule.waitFor("Your account is scheduled for deletion")
        rule.tap("Keep my account")
        rule.gone("Your account is scheduled for deletion")
        // The uid goes into a session setting because psql doesn't substitute :'var' inside the
        // dollar-quoted DO body. With ON_ERROR_STOP, the raised exception makes psql exit
        // non-zero, and query's check turns that into a test failure.
        StandIn.seed("select set_config('seed.uid', :'uid', false); do \$\$ begin if (select status from public.account_deletions where user_id = current_setting('seed.uid')::uuid) <> 'cancelled' then raise exception 'not cancelled'; end if; end \$\$", "uid" to uid)
    }
}
