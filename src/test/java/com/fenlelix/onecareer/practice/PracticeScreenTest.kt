/*
 * Walks the Grow hub's Interview practice screen in MainActivity. It changes the focus to a
 * freshly seeded skill, answers the easier of its two questions, asks for feedback and self-grades
 * "Good". The stored grade is then read from practice_attempts. Finally it starts a practice exam
 * for a skill with no questions and expects the empty message. The two parts share one session and
 * screen, so the exam step depends on the practice screen still being open.
 */
package com.fenlelix.onecareer.practice

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.type
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Grow hub's Interview practice: today's questions of the chosen focus, feedback on an answer,
 * a self-grade kept for spaced repetition, and a practice exam for a skill with no questions.
 */
@RunWith(RobolectricTestRunner::class)
class PracticeScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun focusedQuestionsAreAnsweredGradedAndRecorded() {
        // Sets up the test WorkManager before screens that may schedule work are composed.
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val c = StandIn.signedInContainer("practice-ui-${System.nanoTime()}@example.com")
        val uid = c.sessionManager.currentUserId()!!
        // A unique skill keeps other bank questions out of the focused set, so exactly two answer
        // fields are expected.
        val skill = "skill-${System.nanoTime()}"
        seed(
            "insert into public.practice_questions (question, skill, difficulty) values " +
                "('Tell me about a launch you led.', :'skill', 2), ('How do you handle a missed deadline?', :'skill', 3)",
            "skill" to skill,
        )
        // The substring match lets the Grow tab's content description carry extra text and still
        // be found.
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Grow", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Grow", substring = true).performClick()
        rule.await("Interview practice") { rule.onAllNodes(hasText("Interview practice") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        // onFirst picks one of possibly several clickable "Interview practice" nodes, and
        // performScrollTo brings it on screen in the scrolling hub.
        rule.onAllNodes(hasText("Interview practice") and hasClickAction()).onFirst().performScrollTo().performClick()

        rule.waitFor("Change focus")
        rule.tap("Change focus")
        // The focus dialog doesn't scroll.
        rule.onNode(hasSetTextAction() and hasText("Skill")).performTextReplacement(skill)
        rule.onNode(hasText("Apply") and hasClickAction()).performClick()
        // "Focus: $skill" confirms the dialog applied the typed skill before the questions are
        // awaited.
        rule.waitFor("Focus: $skill")
        rule.waitFor("Tell me about a launch you led.")
        rule.waitFor("How do you handle a missed deadline?")
        // The set opened before the focus may still be on screen: wait for the focused set alone.
        rule.await("the focused set") { rule.onAllNodes(hasSetTextAction() and hasText("Your answer")).fetchSemanticsNodes().size == 2 }

        // The first card is the easier question.
        rule.onAllNodes(hasSetTextAction() and hasText("Your answer")).onFirst().performScrollTo()
            .performTextReplacement("I led our app launch; the result: 30% more sign-ups in a month.")
        // Scrolls to the first card's button, the one whose answer was just typed.
        rule.onAllNodes(hasText("Get feedback") and hasClickAction()).onFirst().performScrollTo().performClick()
        rule.waitFor("\u2022 Numbers show the impact.")
        // "Good" is stored as grade 4, which the query below checks.
        rule.onAllNodes(hasText("Good") and hasClickAction()).onFirst().performScrollTo().performClick()
        // "Back tomorrow" reflects the one-day interval given to a first good grade.
        rule.waitFor("Back tomorrow")
        assertEquals(
            "4|Tell me about a launch you led.",
            query(
                "select a.grade || '|' || q.question from practice_attempts a join practice_questions q on q.id = a.question_id " +
                    "where a.user_id = :'uid'",
                "uid" to uid,
            ),
        )

        rule.tap("Practice exam")
        // A nanoTime-suffixed skill matches no question, which forces the empty-exam message.
        rule.type("Skill", "none-${System.nanoTime()}")
        rule.tap("Start practice exam")
        rule.waitFor("No questions match yet. Try another skill or leave it empty.")
    }
}
