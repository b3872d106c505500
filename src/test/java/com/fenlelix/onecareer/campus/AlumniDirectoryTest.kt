/*
 * Checks that a student on a college's placement roster sees that college's two alumni in the Grow
 * hub. The test seeds, in SQL, an organisation matching the student's e-mail domain, a roster
 * entry and two alumni members. It then composes MainScreen around the signed-in container and
 * opens Alumni. It waits for Priya's row and then requires Rahul's row to be present too.
 */
package com.fenlelix.onecareer.campus

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.container.StandIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** Grow hub's Alumni: a student on the college's placement roster sees its two alumni in the directory. */
@RunWith(RobolectricTestRunner::class)
class AlumniDirectoryTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls for up to 30 000 ms until some node matches, and fails the test on timeout.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        rule.waitUntil(30_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun studentOnTheRosterSeesTheCollegesAlumniFromTheGrowHub() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // The tag ties the e-mail, the college name and the alumni names to this run.
        val tag = System.nanoTime().toString()
        val email = "student-$tag@college-$tag.example.edu"
        val c = StandIn.signedInContainer(email)
        // Display names come out as Priya or Rahul followed by a space and the tag: split_part
        // keeps the part before the hyphen, and initcap capitalises it.
        seed(
            "insert into public.organisations (id, name, kind, email_domains) values (:'org', 'College ' || :'tag', 'institute', array['college-' || :'tag' || '.example.edu']);" +
                "insert into public.placement_roster (org_id, user_id) select :'org', id from auth.users where email = :'email';" +
                "with u as (insert into auth.users (email) values ('priya-' || :'tag' || '@example.com'), ('rahul-' || :'tag' || '@example.com') returning id, email) " +
                "insert into public.alumni_members (org_id, user_id, graduation_year, branch) select :'org', id, 2019, 'CSE' from u;" +
                "update public.profiles set full_name = initcap(split_part(email, '-', 1)) || ' ' || :'tag' where email like any (array['priya-' || :'tag' || '%', 'rahul-' || :'tag' || '%']);",
            "org" to UUID.randomUUID().toString(), "tag" to tag, "email" to email,
        )
        // c is provided as the store, so the screens read the container the student signed in
        // with.
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Grow"))
        rule.onNodeWithContentDescription("Grow").performClick()
        waitFor(hasText("Alumni"))
        // The Alumni entry may start below the fold, so it is scrolled into view before the click.
        rule.onNodeWithText("Alumni").performScrollTo().performClick()
        waitFor(hasText("Priya $tag"))
        // Once Priya's row shows, the list has loaded, so Rahul's row is checked at once without a
        // wait.
        rule.onNodeWithText("Rahul $tag").assertExists()
    }
}
