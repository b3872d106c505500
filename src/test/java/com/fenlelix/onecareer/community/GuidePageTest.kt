/*
 * Drives the running app under Robolectric to the guided tour page for a user whose tour progress
 * was written straight into the database beforehand. The test signs in a fresh user and seeds two
 * tour_progress rows with SQL. It then walks from the Me tab to the tour and checks the chapter
 * count, a chapter title and a quick answer. Last, it turns tips back on and runs a second query,
 * which must find no progress row left for that email.
 */
package com.fenlelix.onecareer.community

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.gone
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The guided tour page from the Me hub's Account section: the stage's chapters with the one finished marked done, the quick answers, and tips turned back on (the progress cleared on the stand-in). */
@RunWith(RobolectricTestRunner::class)
class GuidePageTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun chaptersAndTipsBackOn() {
        // The nanosecond suffix gives each run its own address, so repeated runs do not sign up
        // the same email twice.
        val email = "guide-${System.nanoTime()}@example.com"
        StandIn.signedInContainer(email)
        // Inserts one row per key for the user found by email in auth.users. guide_basics gets
        // done_at and guide_tips_off gets skipped_at, and the other timestamp of each row stays
        // null. The :'email' placeholder takes its value from the named pair passed after the SQL.
        seed("""
            insert into public.tour_progress (user_id, key, done_at, skipped_at)
              select id, k, case when k = 'guide_basics' then now() end, case when k = 'guide_tips_off' then now() end
              from auth.users, unnest(array['guide_basics', 'guide_tips_off']) k where email = :'email';
        """, "email" to email)
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Me").performClick()
        rule.waitFor("Where things are, how to pay, how to unlock")
        rule.tap("Where things are, how to pay, how to unlock")
        // The single row with done_at set is the one finished chapter counted here.
        rule.waitFor("1 of 7 chapters done")
        rule.waitFor("Find your way around")
        rule.waitFor("\uD83D\uDCB3 Where to pay")
        rule.tap("Turn tips back on")
        rule.waitFor("Tips are back on.")
        // The button must vanish as well as the confirmation appearing, so a page that only showed
        // the message would fail here.
        rule.gone("Turn tips back on")
        // Zero rows means both seeded rows were removed, the done chapter as well as the skipped
        // tips key.
        assertEquals("0", query("select count(*) from public.tour_progress p join auth.users u on u.id = p.user_id where u.email = :'email'", "email" to email))
    }
}
