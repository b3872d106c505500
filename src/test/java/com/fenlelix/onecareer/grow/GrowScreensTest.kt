/*
 * Exercises four Grow screens against one shared setup. open signs a fresh user in and seeds a
 * Data analyst role term requiring a missing core skill at level 3 and a held skill at level 2. It
 * appends each test's extra SQL to the same seed call, composes MainScreen and taps the named Grow
 * entry. Tests then move through the screen with tap, which fires the click semantics action
 * directly, and check server state with query. The Career Guard test also runs SyncWorker so
 * queued changes reach the server.
 */
package com.fenlelix.onecareer.grow

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.container.StandIn
import com.fenlelix.onecareer.core.local.SyncWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Grow hub's growth screens: My growth plan, Role readiness, Gap plan, Career Guard and News & growth. */
@RunWith(RobolectricTestRunner::class)
class GrowScreensTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * role and missing embed this run's nanoTime, so matches on their text find only rows this
     * instance seeded.
     */
    private val tag = System.nanoTime().toString()
    private val role = "Data analyst $tag"
    private val missing = "Query writing $tag"

    private fun waitFor(matcher: SemanticsMatcher) =
        rule.waitUntil(30_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /** Taps the control showing [text] (through its click action: it may sit below a half-open sheet's edge), scrolled into view where it sits in a scrolling list. */
    private fun tap(text: String) {
        // Excluding text fields keeps an editable field that shows the same text, such as the Job
        // title field after typing, from matching.
        val node = rule.onNode(hasText(text) and hasClickAction() and !hasSetTextAction())
        // performScrollTo fails for a node outside a scrolling container; that failure is ignored
        // and the click still goes ahead.
        runCatching { node.performScrollTo() }
        node.performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Signs a user in (the role term and the skills it asks for seeded: [missing] core at level 3, one held), runs [more], and opens [entry] from the Grow hub. */
    private fun open(entry: String, more: String = "select 1"): String {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("grow-$tag@example.com")
        val uid = runBlocking { c.authRepository.currentUserId()!! }
        // No target role is seeded here, so My growth plan starts empty unless more adds one.
        seed(
            "with r as (insert into public.taxonomy_terms (kind, name, slug) values ('job_title', :'role', 'data-analyst-' || :'tag') returning id), " +
                "m as (insert into public.taxonomy_terms (kind, name, slug) values ('skill', :'missing', 'query-writing-' || :'tag') returning id), " +
                "h as (insert into public.taxonomy_terms (kind, name, slug) values ('skill', 'Spreadsheets ' || :'tag', 'spreadsheets-' || :'tag') returning id), " +
                "s as (insert into public.user_skills (user_id, term_id, level) select :'uid', id, 2 from h) " +
                "insert into public.role_skill_requirements (role_term_id, skill_term_id, importance, expected_level) " +
                "select r.id, m.id, 'core', 3 from r, m union all select r.id, h.id, 'important', 2 from r, h; $more",
            "role" to role, "missing" to missing, "tag" to tag, "uid" to uid,
        )
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Grow", substring = true))
        rule.onNodeWithContentDescription("Grow", substring = true).performClick()
        waitFor(hasText(entry) and hasClickAction())
        tap(entry)
        return uid
    }

    /**
     * Passed to open as more, so its :'uid' and :'role' placeholders are bound by that same seed
     * call; it makes the role the user's primary target.
     */
    private val asTarget = "insert into public.user_target_roles (user_id, term_id, is_primary) " +
        "select :'uid', id, true from public.taxonomy_terms where name = :'role'"

    @Test
    fun myGrowthPlanPicksTheMainTargetRoleAndTheCoachFollowsIt() {
        val uid = open("My growth plan")
        waitFor(hasText("No target role yet."))
        waitFor(hasText("Pick the role you want"))
        tap("Add a target role")
        waitFor(hasText("Job title"))
        // Typing the role's name searches job titles; the matching suggestion is then tapped as a
        // clickable, non-editable node.
        rule.onNode(hasSetTextAction() and hasText("Job title")).performTextInput("Data analyst $tag")
        waitFor(hasText(role) and hasClickAction() and !hasSetTextAction())
        tap(role)
        // With the held skill met and the core one missing, the screen reports 40% ready for the
        // picked role, now the main target.
        waitFor(hasText("$role \u00b7 main target \u00b7 40% ready"))
        waitFor(hasText("Build $missing for $role"))
        // Postgres returns the boolean as t, which confirms the pick was stored as primary.
        assertEquals("t", query("select is_primary from public.user_target_roles where user_id = :'uid'", "uid" to uid))
    }

    @Test
    fun roleReadinessShowsEachSkillsStatusAndTheGapPlanItsSteps() {
        open("Role readiness", asTarget)
        waitFor(hasText("40% ready \u00b7 building"))
        tap("$role \u00b7 main target")
        waitFor(hasText("$missing: missing"))
        rule.onNode(hasText("Spreadsheets $tag: matched")).assertExists()
        tap("Plan to close the gaps")
        waitFor(hasText("$role: 40% \u2192", substring = true))
        rule.onNode(hasText("Add $missing to your profile", substring = true)).assertExists()
    }

    @Test
    fun careerGuardFindsAnExpiringDocumentAndMarksItFixed() {
        // The document expires 10 days after the database's current date, so the check should flag
        // it as expiring soon.
        val uid = open(
            "Career Guard",
            "insert into public.documents (owner_id, title, expires_on) values (:'uid', 'Passport ' || :'tag', current_date + 10)",
        )
        waitFor(hasText("Check now") and hasClickAction())
        tap("Check now")
        waitFor(hasText("Passport $tag expires soon"))
        tap("Passport $tag expires soon")
        tap("Details")
        waitFor(hasText("Fixed") and hasClickAction())
        tap("Fixed")
        // The status goes to the server through the outbox, which the sync worker sends.
        // Saved on the device, a fixed finding leaves the open list at once.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Passport $tag expires soon")).fetchSemanticsNodes().isEmpty() }
        // Each poll runs SyncWorker once and rereads the status, so the check tolerates a send
        // that isn't ready on the first attempt.
        rule.waitUntil(30_000) {
            runBlocking { TestListenableWorkerBuilder<SyncWorker>(ApplicationProvider.getApplicationContext()).build().doWork() }
            query("select status from public.guard_findings where owner_id = :'uid'", "uid" to uid) == "fixed"
        }
    }

    @Test
    fun newsShowsTheFeedByTopicAndSavesAnItem() {
        // Only the first item carries the new topic; on conflict do nothing keeps the topic insert
        // from failing if that slug already exists.
        val uid = open(
            "News & growth",
            "insert into public.news_topics (slug, name) values ('hiring-' || :'tag', 'Hiring $tag') on conflict do nothing; " +
                "insert into public.news_items (title, summary, topics) values " +
                "('Acme hires $tag', 'Forty analysts', array['hiring-' || :'tag']), ('Learn SQL $tag', 'A short course', '{}')",
        )
        waitFor(hasText("Acme hires $tag"))
        rule.onNode(hasText("Learn SQL $tag")).assertExists()
        tap("Hiring $tag")
        // Choosing the topic should leave only items tagged with it, so the untagged course item
        // must disappear.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Learn SQL $tag")).fetchSemanticsNodes().isEmpty() }
        tap("Save")
        waitFor(hasText("Saved."))
        // The saved flag is read for this user and comes back as t.
        assertEquals("t", query("select saved from public.news_item_states where user_id = :'uid'", "uid" to uid))
    }
}
