/*
 * Checks the Grow hub's Learn view of the target role's missing skills end to end. A signed-in
 * user is seeded in one SQL statement whose CTEs chain the term, requirement, user-skill and
 * target-role inserts by returned ids. MainScreen is then composed with the container, and the
 * test taps Grow, then Learn. It asserts which skill is offered, taps Add skill and reads the
 * stored level back with query.
 */
package com.fenlelix.onecareer.grow

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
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
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The gap plan's inputs (my_gap_inputs) as the Grow hub's Learn reads them: of the two skills the
 * user's target role asks for, the one not on the profile is offered, the one held at its level is not,
 * and adding it puts it on the profile at the role's expected level.
 */
@RunWith(RobolectricTestRunner::class)
class GapInputsTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * One nanoTime value, shared by the account address and every seeded name and slug, keeps this
     * run's rows apart from others in the shared database.
     */
    private val tag = System.nanoTime().toString()

    private fun waitFor(matcher: SemanticsMatcher) =
        rule.waitUntil(30_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun learnOffersTheTargetRolesMissingSkill() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("gap-$tag@example.com")
        // The user id feeds the :'uid' placeholders in the seed and in the final query.
        val uid = runBlocking { c.authRepository.currentUserId()!! }
        // Query writing is core at expected level 3 and missing. Spreadsheets is expected at 2 and
        // the user holds it at 2, so it meets the requirement and should not be offered. The last
        // insert makes Data analyst the user's target role.
        seed(
            "with r as (insert into public.taxonomy_terms (kind, name, slug) values ('job_title', 'Data analyst ' || :'tag', 'data-analyst-' || :'tag') returning id), " +
                "m as (insert into public.taxonomy_terms (kind, name, slug) values ('skill', 'Query writing ' || :'tag', 'query-writing-' || :'tag') returning id), " +
                "h as (insert into public.taxonomy_terms (kind, name, slug) values ('skill', 'Spreadsheets ' || :'tag', 'spreadsheets-' || :'tag') returning id), " +
                "q as (insert into public.role_skill_requirements (role_term_id, skill_term_id, importance, expected_level) " +
                "select r.id, m.id, 'core', 3 from r, m union all select r.id, h.id, 'important', 2 from r, h), " +
                "s as (insert into public.user_skills (user_id, term_id, level) select :'uid', id, 2 from h) " +
                "insert into public.user_target_roles (user_id, term_id) select :'uid', id from r",
            "tag" to tag, "uid" to uid,
        )
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Grow", substring = true))
        rule.onNodeWithContentDescription("Grow", substring = true).performClick()
        waitFor(hasText("Learn") and hasClickAction())
        rule.onNode(hasText("Learn") and hasClickAction()).performScrollTo().performClick()
        waitFor(hasText("Missing for your target role"))
        rule.onNode(hasText("Query writing $tag")).assertExists()
        // Exactly one Add skill is expected, for the missing skill; a second would mean the held
        // skill was offered too.
        assertEquals(1, rule.onAllNodes(hasText("Add skill")).fetchSemanticsNodes().size)
        rule.onNode(hasText("Add skill") and hasClickAction()).performScrollTo().performClick()
        waitFor(hasText("Added Query writing $tag to your skills"))
        // The added skill should carry the role's expected level, 3, not some other level; query
        // answers the column as text.
        assertEquals(
            "3",
            query(
                "select s.level from public.user_skills s join public.taxonomy_terms t on t.id = s.term_id " +
                    "where s.user_id = :'uid' and t.name = 'Query writing ' || :'tag'",
                "uid" to uid, "tag" to tag,
            ),
        )
    }
}
