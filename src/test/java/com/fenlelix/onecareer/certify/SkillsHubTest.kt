/*
 * Checks the Me hub's Skills screen against seeded rows, then the add flow. SQL seeds two skills,
 * a target role and a badge list for the signed-in user, and the shell is composed with the
 * container as store. The test navigates to the screen and reads what it shows. It then adds a
 * skill through the sheet, runs SyncWorker by hand, and reads user_skills over REST to confirm the
 * row reached the server with the picked level.
 */
package com.fenlelix.onecareer.certify

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.authshell.StandIn.seed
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

/** The Me hub's Skills: the user's skills, target roles and badge shelf load from the stand-in, and a new one is added on the device and synced through the outbox. */
@RunWith(RobolectricTestRunner::class)
class SkillsHubTest {
    /**
     * Nothing here changes the activity's lifecycle, so a plain compose rule is enough.
     */
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls for up to 30 s until at least one node matches.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        rule.waitUntil(30_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun skillsOpenFromTheHubAndANewOneSyncs() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("skills-${System.nanoTime()}@example.com")
        // One nanoTime tag suffixes every seeded name and slug, keeping them unique and letting
        // the assertions find this test's rows.
        val tag = System.nanoTime().toString()
        // Links both new skill terms to the user at level 3; is_top is true only for the
        // statistics slug.
        seed(
            "with t as (insert into public.taxonomy_terms (kind, name, slug, category) values " +
                "('skill', 'Statistics ' || :'tag', 'statistics-' || :'tag', 'data'), ('skill', 'Public speaking ' || :'tag', 'speaking-' || :'tag', 'soft') returning id, slug) " +
                "insert into public.user_skills (user_id, term_id, level, is_top) select :'uid', id, 3, slug like 'statistics%' from t",
            "tag" to tag, "uid" to runBlocking { c.authRepository.currentUserId()!! },
        )
        // A target role, and the badge shelf in user_progress: one earned, one under way, one hidden.
        seed(
            "with t as (insert into public.taxonomy_terms (kind, name, slug, category) values ('role', 'Data analyst ' || :'tag', 'analyst-' || :'tag', 'data') returning id) " +
                "insert into public.user_target_roles (user_id, term_id) select :'uid', id from t; " +
                "insert into public.user_progress (user_id, xp, badges) values (:'uid', 40, " +
                "'[{\"code\":\"first\",\"name\":\"First skill\",\"earned_at\":\"2026-01-05T10:00:00Z\"}," +
                "{\"code\":\"streak\",\"name\":\"Four-week streak\",\"progress\":{\"now\":2,\"target\":4}},{\"code\":\"secret\",\"hidden\":true}]')",
            "tag" to tag, "uid" to runBlocking { c.authRepository.currentUserId()!! },
        )
        // The shell gets no start link and an empty link callback.
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasText("Me"))
        rule.onNodeWithContentDescription("Me").performClick()
        waitFor(hasText("Levels, readiness, challenges"))
        rule.onNodeWithText("Levels, readiness, challenges").performScrollTo().performClick()
        waitFor(hasText("Statistics $tag"))
        rule.onNodeWithText("Public speaking $tag").assertExists()
        waitFor(hasText("Target roles: Data analyst $tag"))
        // Three badges are seeded and only the first has earned_at, so 1 of 3 are earned. The
        // streak shows its now/target as 2/4, and the hidden one is shown as Mystery badge.
        rule.onNodeWithText("Badges: 1 of 3 earned").assertExists()
        rule.onNodeWithText("First skill \u00b7 earned").assertExists()
        rule.onNodeWithText("Four-week streak \u00b7 2/4").assertExists()
        rule.onNodeWithText("Mystery badge").assertExists()

        // The sheet's Add button is awaited before it is pressed.
        rule.onNodeWithContentDescription("Add skill").performClick()
        waitFor(hasText("Add"))
        // Add with no name: resolve_term rejects it and the sheet stays open with the form's message.
        rule.onNodeWithText("Add").performScrollTo().performClick()
        waitFor(hasText("That name isn't accepted as a skill. Try another wording."))
        // The name field is found by its Skill label and text input support.
        rule.onNode(hasSetTextAction() and hasText("Skill")).performScrollTo().performTextReplacement("Kotlin $tag")
        // More than one node can read Strong, so the last one in the tree is clicked; the final
        // check expects it to store level 3.
        rule.onAllNodesWithText("Strong").onLast().performScrollTo().performClick()
        rule.onNodeWithText("Add").performScrollTo().performClick()
        waitFor(hasText("Kotlin $tag added"))
        // The list sits below the progress, roles and badges: scroll it to the new skill.
        rule.waitUntil(30_000) { runCatching { rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Kotlin $tag")) }.isSuccess }

        // Runs the sync worker's doWork directly on this thread rather than waiting for
        // WorkManager to schedule it, so the outbox is pushed before the server is read.
        runBlocking { TestListenableWorkerBuilder<SyncWorker>(ApplicationProvider.getApplicationContext()).build().doWork() }
        // Reads the user's skills with each term's name embedded through the taxonomy_terms
        // relation.
        val rows = runBlocking { c.restClient().select("user_skills", "select=level,term:taxonomy_terms(name)") }.jsonArray
        // single throws unless exactly one row carries the new name.
        val kotlin = rows.single { it.jsonObject["term"]!!.jsonObject["name"]!!.jsonPrimitive.content == "Kotlin $tag" }
        assertEquals("3", kotlin.jsonObject["level"]!!.jsonPrimitive.content)
    }
}
