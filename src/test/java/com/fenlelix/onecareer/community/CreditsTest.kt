/*
 * Walks the Me hub's credits screen against rows seeded straight into the database.
 * balanceHistoryPlansAndCoupon seeds a ledger of +40 and −3 and a coupon. It then checks the
 * balance, history and plan tabs, and redeems an unknown code and then the coupon.
 * studentCreditsRequest fills the student form, runs SyncWorker once by hand, and checks both the
 * stored verification row and the status shown on the balance tab. Each test signs in with a fresh
 * e-mail, so the ledger and verification rows it reads belong to it alone.
 */
package com.fenlelix.onecareer.community

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import com.fenlelix.onecareer.core.local.SyncWorker
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Credits from the Me hub's Account section: the balance from the seeded ledger on the free plan, its history, the plans in the profile's region (India); a code that doesn't exist shows the stand-in's message, a coupon adds its credits once. */
@RunWith(RobolectricTestRunner::class)
class CreditsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun balanceHistoryPlansAndCoupon() {
        // The tag makes both the e-mail and the coupon code unique to this run.
        val tag = System.nanoTime().toString()
        val email = "credits-$tag@example.com"
        StandIn.signedInContainer(email)
        // Two ledger rows in the purchased bucket for this user, +40 and −3, plus a 25-credit
        // coupon whose code ends in the tag.
        seed("""
            insert into public.credit_ledger (user_id, delta, reason, feature_code, bucket)
              select id, d, r, f, 'purchased' from auth.users,
                (values (40, 'welcome_bonus', null), (-3, 'consume', 'resume.generate')) v(d, r, f)
              where email = :'email';
            insert into public.coupons (code, credits) values ('SPRING' || :'tag', 25);
        """, "email" to email, "tag" to tag)
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Me").performClick()
        rule.waitFor("AI credits, history, plans and student credits")
        rule.tap("AI credits, history, plans and student credits")
        // 40 − 3 = 37, the sum of the seeded deltas.
        rule.waitFor("37 credits")
        rule.waitFor("Free plan")
        rule.tap("History")
        rule.waitFor("+40 · Welcome bonus")
        // The sign here is the minus character, not a hyphen, so the matched text has to use it
        // too.
        rule.waitFor("−3 · Used")
        rule.tap("Plans")
        rule.waitFor("Prices in Indian rupees. Subscribing opens checkout on store-site.example.")
        rule.waitFor("600 credits a month · For an active job search")
        rule.tap("Balance")
        // An unknown code carrying the tag, so it can't match any seeded coupon.
        rule.onNode(hasSetTextAction()).performTextReplacement("NOSUCH$tag")
        rule.tap("Redeem")
        rule.waitFor("That code isn't valid.")
        rule.onNode(hasSetTextAction()).performTextReplacement("SPRING$tag")
        rule.tap("Redeem")
        rule.waitFor("Done! You got 25 credits.")
        // 37 + 25 = 62 once the coupon is redeemed.
        rule.waitFor("62 credits")
        // The coupon's ledger row is found by a note starting with Coupon. Delta and reason are
        // joined as 25|reward, so one string comparison checks both.
        assertEquals("25|reward", query("select l.delta || '|' || l.reason from public.credit_ledger l join auth.users u on u.id = l.user_id where u.email = :'email' and l.note like 'Coupon %'", "email" to email))
    }

    /** A request without proof or college e-mail shows the repository's message; with an e-mail it is saved, synced as pending and shown on the balance tab. */
    @Test
    fun studentCreditsRequest() {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val email = "student-${System.nanoTime()}@example.com"
        StandIn.signedInContainer(email)
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Me").performClick()
        // Waits for each entry before tapping it, since the hub and the credits screen load after
        // the click.
        rule.tapWhenShown("AI credits, history, plans and student credits")
        rule.tapWhenShown("Request student credits")
        fill("College or university", "Delhi University")
        // The date is typed in the YYYY-MM-DD form the label asks for.
        fill("Course ends (YYYY-MM-DD)", "2027-05-31")
        rule.tap("Send request")
        // The first send carries only the college and the end date.
        rule.waitFor("Attach your student ID card, fee receipt or bonafide certificate, or give your college email.")
        fill("College email (optional)", "asha@du.ac.in")
        rule.tap("Send request")
        // The form's title is awaited again after the second send, before sync runs.
        rule.waitFor("Request student credits")
        // SyncWorker is built and run directly, so the saved request reaches the server without
        // waiting on a scheduled run.
        runBlocking { TestListenableWorkerBuilder<SyncWorker>(ApplicationProvider.getApplicationContext()).build().doWork() }
        // Status, method and student e-mail are joined with |, so one comparison checks all three.
        // email_domain is the method stored when the college e-mail is given.
        assertEquals("pending|email_domain|asha@du.ac.in", query("select v.status || '|' || v.method || '|' || v.student_email from public.student_verifications v join auth.users u on u.id = v.user_id where u.email = :'email'", "email" to email))
        // Back is pressed on the UI thread to leave the form, so the credits entry can be opened
        // again.
        rule.activity.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.tapWhenShown("AI credits, history, plans and student credits")
        rule.waitFor("Student credits: pending · Delhi University")
    }

    /**
     * Scrolls the labelled field into view before typing, since later fields may lie below the
     * screen.
     */
    private fun fill(label: String, value: String) =
        rule.onNode(hasSetTextAction() and hasText(label)).performScrollTo().performTextReplacement(value)

    /**
     * An extension on the rule, so it reads like the imported waitFor and tap.
     */
    private fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>.tapWhenShown(text: String) {
        waitFor(text)
        tap(text)
    }
}
