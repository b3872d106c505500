/*
 * Drives MainActivity under Robolectric to check the Invite & earn screen and invite-link landings
 * against seeded referral rows. Each test first calls inviter. It signs in a fresh account, starts
 * the test WorkManager and the settings initializer, and seeds three more users. Two of them are
 * referred by the signed-in user and the third by the first of those two. It then waits for the Me
 * tab. Referral codes are read straight from the database with query and compared with what the
 * screens show or copy.
 */
package com.fenlelix.onecareer.documents

import android.content.ClipboardManager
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
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import com.russhwolf.settings.SettingsInitializer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Me hub's Invite & earn: the user's referral code (made by my_referrals on first use), the
 * people who joined through it and the people they invited; an invite link's landing names who
 * sent it, and a bad code says so.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralsTest {
    /**
     * rule.activity is the context handed to WorkManager, AppInitializer and the clipboard lookup
     * below.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** Signs in a person; Meera and Arjun joined through their code and Kiran through Meera's. */
    private fun inviter(): String {
        // The nanoTime suffix gives each run its own email, so the seeded rows, all keyed on this
        // user's id, don't match rows left by earlier runs.
        val c = StandIn.signedInContainer("invite-${System.nanoTime()}@example.com")
        // Work the app enqueues then goes to a test WorkManager rather than needing a real one.
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        // Runs the settings library's initializer by hand, as AppInitializer would at app
        // start-up.
        AppInitializer.getInstance(rule.activity).initializeComponent(SettingsInitializer::class.java)
        // The non-null assertion fails the test at once if signing in left no current user.
        val uid = c.sessionManager.currentUserId()!!
        // Each :'uid' is filled from the pair below. initcap(split_part(email, '-', 1)) turns an
        // email beginning meera- into the name Meera Rao. Of the two direct invitees, the meera-
        // one is 'activated' and the other 'verified', both with 25 credits. The last insert links
        // the kiran- user to the meera- user, leaving status and credits to column defaults.
        seed(
            "insert into auth.users (email) values ('meera-' || :'uid' || '@example.com'), ('arjun-' || :'uid' || '@example.com'), ('kiran-' || :'uid' || '@example.com');" +
                "update public.profiles set full_name = initcap(split_part(email, '-', 1)) || ' Rao' where email like '%-' || :'uid' || '@example.com';" +
                "insert into public.invite_signups (referee_id, referrer_id, status, activated_at, credits) " +
                "select id, :'uid', case when email like 'meera-%' then 'activated' else 'verified' end, now(), 25 from auth.users " +
                "where email in ('meera-' || :'uid' || '@example.com', 'arjun-' || :'uid' || '@example.com');" +
                "insert into public.invite_signups (referee_id, referrer_id) select k.id, m.id from auth.users k, auth.users m " +
                "where k.email = 'kiran-' || :'uid' || '@example.com' and m.email = 'meera-' || :'uid' || '@example.com';",
            "uid" to uid,
        )
        // Callers click the Me tab right after this returns, so it must exist first.
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        return uid
    }

    @Test
    fun inviteAndEarnShowsTheCodeThePeopleInvitedAndCopiesTheLink() {
        val uid = inviter()
        rule.onNodeWithContentDescription("Me").performClick()
        rule.tap("Invite & earn")
        // Each invitee row carries name, status and credits in one content description. The
        // 'activated' row reads Set up. Waiting here also means the screen has loaded, so the code
        // that my_referrals creates on first use exists for the query below.
        rule.await("the invitees") { rule.onAllNodes(hasContentDescription("Meera Rao, Set up, 25 credits earned", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // query returns the single selected value as a string.
        val code = query("select code from public.referral_codes where user_id = :'uid'", "uid" to uid)
        rule.waitFor(code)
        rule.onNode(hasContentDescription("Arjun Rao, Verified, 25 credits earned", substring = true)).assertExists()
        // The second-level invitee is only checked by name.
        rule.waitFor("Kiran Rao")
        rule.onNodeWithContentDescription("Copy the link").performClick()
        // Reads the first item of the clip the copy action put on the system clipboard.
        val clip = rule.activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
        // The copied link must end with the code exactly as stored.
        assertEquals("https://lumen.example/join/$code", clip)
    }

    @Test
    fun inviteLinkNamesWhoSentItAndABadCodeSaysSo() {
        val uid = inviter()
        // private.referral_code(id) gives the first invitee's code, which the landing should show
        // and attribute.
        val meera = query("select private.referral_code(id) from auth.users where email = 'meera-' || :'uid' || '@example.com'", "uid" to uid)
        // The link carries the code lower-cased. The landing must still find the sender and then
        // show the code in the case returned above.
        com.fenlelix.onecareer.authshell.StandIn.open(rule, "https://onecareer.example/join/${meera.lowercase()}")
        rule.waitFor("Meera Rao invited you")
        rule.waitFor(meera)
        // A code that matches no user must produce the error text instead of a landing.
        com.fenlelix.onecareer.authshell.StandIn.open(rule, "https://onecareer.example/join/OC-NOPE00")
        rule.waitFor("That invite link has expired or is not valid.")
    }
}
