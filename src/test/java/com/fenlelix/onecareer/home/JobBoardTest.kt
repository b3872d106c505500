/*
 * Checks the Jobs hub's Job board and a posting's detail against seeded organisations, openings, a
 * skill and a resume. openBoard seeds everything in one SQL script, composes MainScreen and opens
 * the board. Once the roles have loaded, it returns the last scrollable node, and each test
 * scrolls that list to reach rows. Filtering and the unverified case are checked by whether
 * performScrollToNode can reach a row. The application tests tap Apply and read the hiring and job
 * application rows back with query.
 */
package com.fenlelix.onecareer.home

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.container.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** The Jobs hub's Job board (open roles of verified organisations, filtered by kind) and a posting opened from it (the match, applying with a resume). */
@RunWith(RobolectricTestRunner::class)
class JobBoardTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Passes once any node matches and fails after 30 seconds.
     */
    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    /**
     * email and tag come from separate nanoTime calls; seeded rows are found by email, and visible
     * names carry tag.
     */
    private val email = "board-${System.nanoTime()}@example.com"
    private val tag = System.nanoTime().toString()

    /** A verified organisation with a remote job asking Kotlin and SQL and an on-site internship, an
     *  unverified one's role; the user knows Kotlin and has a resume. Signed in, opens the Jobs hub's Job board. */
    private fun openBoard(): SemanticsNodeInteraction {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer(email)
        // Each organisation gets a fresh UUID. The user holds Kotlin but not SQL, which the
        // posting's match lines depend on, and has one primary resume to apply with.
        seed(
            """
            insert into public.organisations (id, name, is_verified) values (:'org', 'Acme $tag', true);
            insert into public.organisations (id, name, is_verified) values (:'other', 'Shady $tag', false);
            insert into public.job_openings (org_id, title, kind, work_mode, skills, description) values
              (:'org', 'Android engineer $tag', 'job', 'remote', '{Kotlin,SQL}', 'Build the app.'),
              (:'org', 'Design intern $tag', 'internship', 'onsite', '{}', 'Draw screens.'),
              (:'other', 'Unverified role $tag', 'job', 'remote', '{}', '');
            insert into public.taxonomy_terms (kind, name, slug) values ('skill', 'Kotlin', 'kotlin-$tag');
            insert into public.user_skills (user_id, term_id) select u.id, t.id from auth.users u, public.taxonomy_terms t
              where u.email = :'email' and t.slug = 'kotlin-$tag';
            insert into public.resumes (owner_id, title, is_primary) select id, 'Main resume', true from auth.users where email = :'email';
            """.trimIndent(),
            "org" to UUID.randomUUID().toString(), "other" to UUID.randomUUID().toString(), "email" to email,
        )
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNode(hasContentDescription("Jobs", substring = true) and hasClickAction()).performClick()
        waitFor(hasText("Job board") and hasClickAction())
        // onFirst picks one node when several clickable nodes read Job board.
        rule.onAllNodes(hasText("Job board") and hasClickAction()).onFirst().performScrollTo().performClick()
        // The roles load below the search and filters: scrolled to once they are listed.
        val list = rule.onAllNodes(hasScrollToNodeAction()).onLast()
        // Waits until the internship is reachable, the sign that the roles have loaded.
        rule.waitUntil(30_000) { runCatching { list.performScrollToNode(hasText("Design intern $tag")) }.isSuccess }
        return list
    }

    @Test
    fun boardListsVerifiedRolesAndFiltersByKind() {
        val list = openBoard()
        list.performScrollToNode(hasText("Android engineer $tag"))
        // An unverified organisation's role is not on the board.
        assertTrue(runCatching { list.performScrollToNode(hasText("Unverified role $tag")) }.isFailure)

        list.performScrollToNode(hasText("Internships"))
        rule.onNode(hasText("Internships") and hasClickAction()).performClick()
        // After the Internships filter, the remote job must become unreachable, so this wait ends
        // on failure rather than success.
        rule.waitUntil(30_000) { runCatching { list.performScrollToNode(hasText("Android engineer $tag")) }.isFailure }
        list.performScrollToNode(hasText("Design intern $tag"))
    }

    @Test
    fun postingShowsTheMatchAndTakesAnApplication() {
        openBoard().performScrollToNode(hasText("Android engineer $tag"))
        rule.onNode(hasText("Android engineer $tag")).performClick()
        waitFor(hasText("\u2713 You have Kotlin"))
        rule.onNode(hasText("\u25b3 Asks for SQL")).assertExists()
        // Choosing the resume before Apply is what the resume_id check below relies on.
        rule.onNode(hasText("Main resume")).performScrollTo().performClick()
        rule.onNode(hasText("Apply") and hasClickAction()).performScrollTo().performClick()
        waitFor(hasText("Applied. It's in your Applications too."))
        // Joins the opening title and application stage for this user, only where a resume is
        // attached; one row with stage applied is expected.
        assertEquals("Android engineer $tag|applied", query(
            "select j.title || '|' || a.stage from public.hiring_applications a join public.job_openings j on j.id = a.opening_id " +
                "join auth.users u on u.id = a.candidate_id where u.email = :'email' and a.resume_id is not null", "email" to email))
        // Applying also leaves a job_applications row named after the verified organisation.
        assertEquals("Acme $tag", query("select company from public.job_applications a join auth.users u on u.id = a.owner_id where u.email = :'email'", "email" to email))
    }

    @Test
    fun aPostingClosedWhileOpenRefusesTheApplicationWithTheServersReason() {
        openBoard().performScrollToNode(hasText("Android engineer $tag"))
        rule.onNode(hasText("Android engineer $tag")).performClick()
        waitFor(hasText("Main resume"))
        // Closes the posting on the server after its detail is showing, so the still-open screen
        // sends an application that the server refuses.
        seed("update public.job_openings set status = 'closed' where title = :'title'", "title" to "Android engineer $tag")
        rule.onNode(hasText("Main resume")).performScrollTo().performClick()
        rule.onNode(hasText("Apply") and hasClickAction()).performScrollTo().performClick()
        waitFor(hasText("This posting is not accepting applications"))
    }
}
