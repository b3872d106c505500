/*
 * Follows a student who logs a week on one internship and then claims credit for another in the
 * Grow hub's Internships for credit screen. The test reports an online network to the app and
 * seeds a college with two internships created a day apart. It composes MainScreen around the
 * signed-in container and drives the sheets with the type and tap helpers. Each save is checked by
 * polling the rest client, because the screen confirms an action before the write lands. The claim
 * is first sent without credit hours, to see the validation message, and then completed.
 */
package com.fenlelix.onecareer.campus

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.authshell.StandIn.seed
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.UUID

/** Grow hub's Internships for credit: the student's internships list, a week is logged, and credit is claimed. */
// A tall screen: the claim sheet's button stays on it under the error.
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class InternshipCreditTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls for up to 30 000 ms until a matching node exists.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        rule.waitUntil(30_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Finds the field by its label and replaces its contents, so a retyped value never adds to an
     * old one.
     */
    private fun type(label: String, value: String) = rule.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(value)

    /**
     * onNode needs exactly one clickable node with this text, or the tap fails.
     */
    private fun tap(text: String) = rule.onNode(hasText(text) and hasClickAction()).performClick()

    @Test
    fun studentLogsAWeekAndClaimsCredit() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val tag = System.nanoTime().toString()
        // The tag makes the e-mail and its college domain unique to this run.
        val email = "intern-$tag@college-$tag.example.edu"
        val c = StandIn.signedInContainer(email)
        // Saving needs the network: the system reports one with internet.
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        // A capabilities object whose only added capability is NET_CAPABILITY_INTERNET, passed to
        // the callbacks below.
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        // Called before the callbacks are read, so the list walked on the next line includes
        // whatever the network object registered.
        c.network.isOnline()
        shadowOf(manager).networkCallbacks.forEach { it.onCapabilitiesChanged(manager.activeNetwork!!, internet) }
        val college = UUID.randomUUID().toString()
        // Only Acme gets a fixed id, which later filters its logs.
        val acme = UUID.randomUUID().toString()
        // Acme Labs runs from 30 days ago to 30 days ahead and is created now. Globex Research
        // ended 200 days ago and is created a day earlier, so Acme sorts first.
        seed(
            "insert into public.organisations (id, name, kind, email_domains) values (:'org', 'College ' || :'tag', 'institute', array['college-' || :'tag' || '.example.edu']);" +
                "insert into public.internships (id, org_id, user_id, company_name, start_date, end_date, created_at) " +
                "select :'acme', :'org', id, 'Acme Labs', current_date - 30, current_date + 30, now() from auth.users where email = :'email';" +
                "insert into public.internships (org_id, user_id, company_name, start_date, end_date, created_at) " +
                "select :'org', id, 'Globex Research', current_date - 300, current_date - 200, now() - interval '1 day' from auth.users where email = :'email';",
            "org" to college, "tag" to tag, "email" to email, "acme" to acme,
        )
        // c is provided as the store, so the screens act for the signed-in student.
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Grow"))
        rule.onNodeWithContentDescription("Grow").performClick()
        waitFor(hasText("Internships for credit"))
        rule.onNodeWithText("Internships for credit").performScrollTo().performClick()
        waitFor(hasText("Acme Labs"))
        // Acme's name showing means the list has loaded, so Globex is checked without a wait.
        rule.onNodeWithText("Globex Research").assertExists()

        // The newest internship, Acme Labs, comes first.
        rule.onAllNodes(hasText("Log a week") and hasClickAction())[0].performClick()
        // The title joins the action and the company with a middle dot, which confirms the sheet
        // opened for Acme.
        waitFor(hasText("Log a week \u00b7 Acme Labs"))
        // Hours is sent as 12, while only the summary is asserted below.
        type("Hours", "12")
        type("Reflection", "Built the parser")
        tap("Save")
        // The sheet notes the week at once; the save lands a moment later.
        waitFor(hasText("logged", substring = true))
        // Written as a lambda so that each call runs a fresh query; a plain value would hold the
        // first, possibly empty, answer.
        val logs = { runBlocking { c.restClient().selectRows("internship_logs", "select=hours,summary&internship_id=eq.$acme") }.jsonArray }
        // Waits until the save has reached the backend.
        rule.waitUntil(30_000) { logs().isNotEmpty() }
        // single() also proves the week was stored only once.
        assertEquals("Built the parser", logs().single().jsonObject["summary"]!!.jsonPrimitive.content)
        // Closing the sheet brings back the list with its Claim credit button.
        tap("Done")

        waitFor(hasText("Claim credit") and hasClickAction())
        tap("Claim credit")
        waitFor(hasText("Claim internship credit"))
        type("Company", "Initech")
        tap("Claim")
        // Claim was pressed with Credit hours still empty, so the form stops with this message.
        waitFor(hasText("Credit hours must be a positive whole number."))
        type("Credit hours", "4")
        type("Started", "2026-01-05")
        // Dates are typed in ISO year-month-day form.
        type("Ended", "2026-03-27")
        tap("Claim")
        waitFor(hasText("Sent to your placement cell for approval."))
        // Finds the claim by the company typed into it; org_id must be the seeded college, which
        // the form never asked for.
        val claims = runBlocking { c.restClient().selectRows("internships", "select=credits,org_id&company_name=eq.Initech") }
        assertEquals(college, claims.jsonArray.single().jsonObject["org_id"]!!.jsonPrimitive.content)
    }
}
