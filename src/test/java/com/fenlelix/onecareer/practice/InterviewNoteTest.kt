/*
 * Seeds three past interview rounds for a fresh user, two done and one cancelled. It opens the
 * note screen through a deep link whose link parameter is the URL-encoded route and checks that
 * only the done rounds are listed. After picking a round, typing the note and saving, it runs
 * SyncWorker once by hand. It then queries the database to find the note joined to that round's
 * title.
 */
package com.fenlelix.onecareer.practice

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import com.fenlelix.onecareer.core.local.SyncWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.fenlelix.onecareer.authshell.StandIn as Shell

/**
 * Interview notes (`/dashboard/practice/note`): the user's recent rounds are offered (not a
 * cancelled one), a note is written for the picked round and reaches the stand-in through the outbox.
 */
@RunWith(RobolectricTestRunner::class)
class InterviewNoteTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun aNoteIsSavedForThePickedRound() {
        // Installed before any screen action so work the app enqueues goes to the test
        // WorkManager; the sync itself is run explicitly below.
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val c = StandIn.signedInContainer("notes-${System.nanoTime()}@example.com")
        val uid = c.sessionManager.currentUserId()!!
        // Times of one day, two hours and three hours ago keep each round in the past, so only the
        // status sets the cancelled one apart.
        seed(
            "insert into public.interview_rounds (owner_id, title, scheduled_at, status) values " +
                "(:'uid', 'Design round', now() - interval '1 day', 'done'), " +
                "(:'uid', 'Final round', now() - interval '2 hours', 'done'), " +
                "(:'uid', 'Dropped round', now() - interval '3 hours', 'cancelled')",
            "uid" to uid,
        )
        // Waiting for a Today text shows the shell is up before the deep link is opened.
        rule.await("the shell") { rule.onAllNodes(hasText("Today")).fetchSemanticsNodes().isNotEmpty() }
        Shell.open(rule, "onecareer://open?link=%2Fdashboard%2Fpractice%2Fnote")
        rule.waitFor("After your interview")
        rule.waitFor("Design round")
        rule.waitFor("Final round")
        assertEquals(0, rule.onAllNodes(hasText("Dropped round")).fetchSemanticsNodes().size)

        rule.onNode(hasText("Design round") and hasClickAction()).performScrollTo().performClick()
        // The Notes field is matched by its text plus a set-text action; performTextReplacement
        // replaces any existing content rather than appending to it.
        rule.onNode(hasSetTextAction() and hasText("Notes")).performScrollTo()
            .performTextReplacement("Asked about caching and a system design of a feed.")
        rule.onNode(hasText("Save note") and hasClickAction()).performScrollTo().performClick()
        rule.waitFor("Interview note saved")
        // Running SyncWorker directly sends pending local changes, so the SQL query below can see
        // the note.
        runBlocking { TestListenableWorkerBuilder<SyncWorker>(ApplicationProvider.getApplicationContext()).build().doWork() }
        // The query joins on interview_round_id, so the expected title also shows the note was
        // linked to the picked round.
        assertEquals(
            "Design round|Asked about caching and a system design of a feed.",
            query(
                "select n.title || '|' || n.note from interview_notes n join interview_rounds r on r.id = n.interview_round_id " +
                    "where n.user_id = :'uid'",
                "uid" to uid,
            ),
        )
    }
}
