/*
 * Drives the spoken mock interview end to end through MainActivity under Robolectric. A fresh
 * signed-in user and two questions under a unique skill are created, then the Grow hub, Interview
 * practice and the spoken interview are opened in turn. The answer is injected through the shadow
 * speech recognizer instead of a microphone, and feedback and results are requested. The test ends
 * by reading practice_attempts from the database to check that the question and transcript were
 * stored for that user. Each waitFor gates the next tap, so the steps must keep the screens'
 * order.
 */
package com.fenlelix.onecareer.practice

import android.Manifest
import android.app.Application
import android.os.Bundle
import android.speech.SpeechRecognizer
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

/**
 * The spoken mock interview, opened from Interview practice: a bank question of the chosen skill is
 * answered out loud, graded through interview.mock, and its grade kept for spaced repetition.
 */
@RunWith(RobolectricTestRunner::class)
class MockInterviewTest {
    /**
     * Launches MainActivity before the test body, which is why rule.activity can already be used
     * for WorkManager setup.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun aSpokenAnswerIsGradedAndKept() {
        // Installs the test WorkManager before any screen asks for it, so work the app schedules
        // does not hit an uninitialised WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        // Granting RECORD_AUDIO on the shadow application keeps the Record answer step from
        // stopping at a runtime permission request.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The nanoTime suffix makes a new account on each run, so the final query by user id
        // cannot pick up attempts from earlier runs.
        val c = StandIn.signedInContainer("mock-${System.nanoTime()}@example.com")
        val uid = c.sessionManager.currentUserId()!!
        // A skill no other question carries means the interview can only draw the two rows seeded
        // below.
        val skill = "skill-${System.nanoTime()}"
        // :'skill' is bound from the pair that follows; the two questions get difficulties 2 and
        // 3.
        seed(
            "insert into public.practice_questions (question, skill, difficulty) values " +
                "('Tell me about a time you fixed a slow page.', :'skill', 2), ('Why this company?', :'skill', 3)",
            "skill" to skill,
        )
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Grow", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Grow", substring = true).performClick()
        rule.await("Interview practice") { rule.onAllNodes(hasText("Interview practice") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText("Interview practice") and hasClickAction()).onFirst().performScrollTo().performClick()
        rule.waitFor("Spoken mock interview")
        rule.tap("Spoken mock interview")

        rule.waitFor("Practise out loud")
        rule.type("Skill", skill)
        // Asking for one question makes the results screen report "1 answered" after the single
        // recorded answer.
        rule.type("Questions", "1")
        rule.tap("Start interview")
        rule.waitFor("Tell me about a time you fixed a slow page.")
        rule.tap("Record answer")
        // Idling first lets the screen create its recognizer, so getLatestSpeechRecognizer returns
        // the one the screen is listening to.
        rule.waitForIdle()
        rule.runOnUiThread {
            val results = Bundle().apply {
                // RESULTS_RECOGNITION carries one candidate, which the screen is expected to show
                // as the transcript.
                putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("I fixed our search page; the result: it loads in 2 seconds, not 9."))
            }
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
        }
        rule.waitFor("I fixed our search page; the result: it loads in 2 seconds, not 9.")
        rule.tap("Get feedback")
        // The bullet line is the grader's remark, which the answer earns by stating numbers ("2
        // seconds, not 9").
        rule.waitFor("\u2022 Numbers show the impact.")
        rule.tap("See results")
        // Results appear asynchronously, so the test polls for the "1 answered" text instead of
        // checking once.
        rule.await("the results") { rule.onAllNodes(hasText("1 answered", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // The query joins each attempt to its question and yields "question|answer". A match
        // proves the spoken transcript, not typed text, was saved under the signed-in user's id.
        assertEquals(
            "Tell me about a time you fixed a slow page.|I fixed our search page; the result: it loads in 2 seconds, not 9.",
            query(
                "select q.question || '|' || a.answer from practice_attempts a join practice_questions q on q.id = a.question_id " +
                    "where a.user_id = :'uid'",
                "uid" to uid,
            ),
        )
    }
}
