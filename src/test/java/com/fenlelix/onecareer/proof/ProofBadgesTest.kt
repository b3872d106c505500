/*
 * Hosts MainScreen with the signed-in container and seeds two JavaScript proof-of-work tasks whose
 * titles carry a unique tag. It opens the Sum task from the Grow hub, submits with one hidden test
 * unanswered and expects a refusal. It then answers both tests and expects the badge message. A
 * database query checks the stored attempt's passed count, total and badge flag. The waitFor
 * helper flushes snapshot changes before each poll so UI state written from other threads becomes
 * visible.
 */
package com.fenlelix.onecareer.proof

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Grow hub's Proof-of-work badges: a task is started, its hidden tests answered, and the badge earned. */
@RunWith(RobolectricTestRunner::class)
class ProofBadgesTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * sendApplyNotifications applies pending global snapshot writes, such as view model state set
     * off the main thread, so the tree can recompose before it is inspected.
     */
    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aTaskIsSolvedAndItsBadgeEarned() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val email = "proof-${System.nanoTime()}@example.com"
        val c = StandIn.signedInContainer(email)
        // The tag makes task titles unique, so text lookups cannot hit tasks from other runs.
        val tag = System.nanoTime().toString()
        // Each task's hidden_inputs pair with hidden_expected: sum gets (2,3)→5 and (10,-4)→6. The
        // screen labels them "Test 1: sum(2, 3)" and "Test 2: sum(10, -4)", built from fn and the
        // inputs.
        seed(
            """
            insert into public.pow_tasks (title, skill, level, brief, fn, signature, examples, hidden_inputs, hidden_expected) values
              ('Sum two numbers ' || :'tag', 'JavaScript', 1, 'Return the sum of a and b.', 'sum', '(a, b)', '[{"input":[1,2],"expected":3}]', '[[2,3],[10,-4]]', '[5,6]'),
              ('Reverse a string ' || :'tag', 'JavaScript', 2, 'Return s reversed.', 'rev', '(s)', '[]', '[["ab"]]', '["ba"]');
            """.trimIndent(),
            "tag" to tag,
        )
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Grow", substring = true))
        rule.onNodeWithContentDescription("Grow", substring = true).performClick()
        waitFor(hasText("Proof-of-work badges") and hasClickAction())
        rule.onAllNodes(hasText("Proof-of-work badges") and hasClickAction()).onFirst().performScrollTo().performClick()
        waitFor(hasText("Sum two numbers $tag"))
        rule.onNodeWithText("Reverse a string $tag").assertExists()

        rule.onNodeWithText("Sum two numbers $tag").performScrollTo().performClick()
        waitFor(hasText("Test 2: sum(10, -4)"))
        // Only the first hidden test gets an answer here, which sets up the refusal below.
        rule.onNode(hasSetTextAction() and hasText("Test 1: sum(2, 3)")).performTextInput("5")
        // A test left unanswered is refused with the screen's own message.
        rule.onNodeWithText("Submit").performScrollTo().performClick()
        waitFor(hasText("Every test needs an answer in JSON form, e.g. 42, \"text\", true or [1, 2]."))
        rule.onNode(hasSetTextAction() and hasText("Test 2: sum(10, -4)")).performTextInput("6")
        rule.onNodeWithText("Submit").performScrollTo().performClick()
        // The level 1 task earns a badge shown as "Basic".
        waitFor(hasText("Badge earned: JavaScript · Basic. It's now verified evidence on your profile."))
        waitFor(hasText("Earned"))
        // The row must read passed 2 of total 2 with the badge flag true, matching both correct
        // answers.
        assertEquals("2|2|true", query(
            "select a.passed || '|' || a.total || '|' || a.badge from public.pow_attempts a join auth.users u on u.id = a.user_id where u.email = :'e'",
            "e" to email,
        ))
    }
}
