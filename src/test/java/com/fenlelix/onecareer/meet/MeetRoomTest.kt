/*
 * Drives the live interview room end to end through MainActivity against seeded database rows.
 * Every test follows the same order: set up a test WorkManager, sign a new account in with
 * signedInContainer, seed a live 'Design round' session with one SQL statement through query, open
 * the room with openLiveRoom, act on it with the tap, type and waitFor helpers, then read back
 * with query what the room wrote. Seeding must come before openLiveRoom, because openLiveRoom
 * waits for the seeded title in the Interview rooms list. Query results come back as text, so each
 * check compares strings built with || in SQL.
 */
package com.fenlelix.onecareer.meet

import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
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
import com.fenlelix.onecareer.authshell.StandIn.gone
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.type
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import com.fenlelix.onecareer.feature.meet.MeetCallService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSpeechRecognizer

/**
 * The meeting room: Interview rooms' Join now opens the live room in the app; joining admits the
 * invited candidate, who sees the interviewer and the chat, sends a message, raises a hand and
 * leaves, agrees to the transcript, whose speech then shows as captions, and turns integrity mode on
 * and off and shares the screen then stops; an interviewer tags a moment with a note, admits a guest waiting in the lobby, then
 * removes them, and ends the interview and opens its overview on the web.
 */
@RunWith(RobolectricTestRunner::class)
class MeetRoomTest {
    /**
     * Launches MainActivity afresh for each test. rule.activity is both the WorkManager context
     * and the activity whose started intents and results the Robolectric shadows inspect.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun joinNowOpensTheRoomWhereTheCandidateChatsRaisesAHandAndLeaves() {
        // Runs before the container is built, so any WorkManager use while the app runs finds a
        // test instance instead of an uninitialised one.
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        // System.nanoTime makes each account's email unique, so one test's rows never collide with
        // another's. The user id read next keys every later query, and the !! throws if no user is
        // signed in.
        val c = StandIn.signedInContainer("room-${System.nanoTime()}@example.com")
        val uid = c.sessionManager.currentUserId()!!
        // Builds the whole scene in one statement of chained CTEs: an organisation, a live
        // session, an interviewer user with an admitted participant row, a participant row for the
        // signed-in user that keeps the table's default role and status, and two chat messages
        // from the interviewer. The :'uid' placeholder is filled from the pair argument. Because
        // returning yields one row per inserted message, the result is two lines carrying the same
        // session id, and lines().first() keeps one of them.
        val session = query(
            "with o as (insert into organisations (name) values ('Globex') returning id), " +
                "s as (insert into meeting_sessions (title, org_id, scheduled_at, status) select 'Design round', o.id, now(), 'live' from o returning id), " +
                "u as (insert into auth.users (email) values ('asha-' || gen_random_uuid() || '@example.com') returning id), " +
                "p as (insert into meeting_participants (session_id, user_id, role, status, display_name, last_seen) " +
                "select s.id, u.id, 'interviewer', 'admitted', 'Asha Rao', now() from s, u returning id, session_id), " +
                "m as (insert into meeting_participants (session_id, user_id) select id, :'uid' from s) " +
                "insert into meeting_messages (session_id, participant_id, body) " +
                "select p.session_id, p.id, t.body from p, (values ('Welcome to the round'), ('Can you hear me?')) t(body) returning session_id",
            "uid" to uid,
        ).lines().first()

        openLiveRoom()
        // The seeded interviewer is listed as name, a middle dot and role before the user has
        // joined.
        rule.waitFor("Asha Rao · interviewer")
        rule.tap("Join now")
        // The seeded messages show once the user has joined, each as the author's name, a colon
        // and the body.
        rule.waitFor("Asha Rao: Welcome to the round")
        rule.waitFor("Asha Rao: Can you hear me?")
        // onNode needs exactly one match, so the chat box must be the only node with a set-text
        // action at this point. It is scrolled into view before its text is replaced.
        rule.onNode(hasSetTextAction()).performScrollTo().performTextReplacement("Yes, loud and clear")
        rule.tap("Send")
        // The user's own messages are labelled You rather than with a display name.
        rule.waitFor("You: Yes, loud and clear")
        rule.tap("Raise hand")
        // The button's label flipping to Lower hand shows the raised hand took effect, so the
        // database checks below run only after it.
        rule.waitFor("Lower hand")

        // Counts the signed-in user's messages with exactly this body in this session. "1" shows
        // that one Send wrote one row, not zero and not a duplicate.
        val mine = "select count(*) from meeting_messages m join meeting_participants p on p.id = m.participant_id " +
            "where m.session_id = :'s' and p.user_id = :'uid' and m.body = 'Yes, loud and clear'"
        assertEquals("1", query(mine, "s" to session, "uid" to uid))
        // Joins status and hand_raised into one string, so a single comparison checks both, with
        // Postgres rendering the boolean as true or false. Joining moved the user's row from its
        // seeded default status to admitted.
        val me = "select status || '|' || hand_raised from meeting_participants where session_id = :'s' and user_id = :'uid'"
        assertEquals("admitted|true", query(me, "s" to session, "uid" to uid))

        rule.tap("Leave")
        rule.waitFor("You left the room.")
        // Leaving sets status to left and also clears the raised hand, so the same query now reads
        // left|false.
        assertEquals("left|false", query(me, "s" to session, "uid" to uid))
    }

    /**
     * Here the signed-in user is the interviewer and the other party is an admitted candidate.
     */
    @Test
    fun theInterviewerTagsAMomentWithANote() {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val c = StandIn.signedInContainer("host-${System.nanoTime()}@example.com")
        val uid = c.sessionManager.currentUserId()!!
        // The final insert adds one participant row, so the returned session id is a single line
        // and needs no lines().first().
        val session = query(
            "with s as (insert into meeting_sessions (title, scheduled_at, status) values ('Design round', now(), 'live') returning id), " +
                "u as (insert into auth.users (email) values ('ravi-' || gen_random_uuid() || '@example.com') returning id), " +
                "p as (insert into meeting_participants (session_id, user_id, role, status, display_name, last_seen) " +
                "select s.id, u.id, 'candidate', 'admitted', 'Ravi Kumar', now() from s, u) " +
                "insert into meeting_participants (session_id, user_id, role) select id, :'uid', 'interviewer' from s returning session_id",
            "uid" to uid,
        )
        openLiveRoom()
        rule.waitFor("Ravi Kumar · candidate")
        rule.tap("Join now")
        // The note box shows for the interviewer once joined. Its label text is also what type
        // uses to find it.
        rule.waitFor("Note on this moment")
        rule.type("Note on this moment", "Clear trade-off reasoning on caching")
        // Tapping a tag saves the typed note with it. The expected row has kind moment_tag and the
        // tag in lower case, strong, while the button reads Strong.
        rule.tap("Strong")

        val note = "select n.kind || '|' || n.body || '|' || (n.data->>'tag') from meeting_notes n " +
            "join meeting_participants p on p.id = n.author_id where n.session_id = :'s' and p.user_id = :'uid'"
        // The save finishes after the tap returns, so await polls the query until it reads the
        // kind, the body and the tag from the note's JSON data.
        rule.await("the note") { query(note, "s" to session, "uid" to uid) == "moment_tag|Clear trade-off reasoning on caching|strong" }
    }

    @Test
    fun theInterviewerAdmitsAGuestWaitingInTheLobbyThenRemovesThem() {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val c = StandIn.signedInContainer("lobby-${System.nanoTime()}@example.com")
        val uid = c.sessionManager.currentUserId()!!
        // The guest is seeded as waiting. Their user id is not returned, so later queries find
        // them by display name.
        val session = query(
            "with s as (insert into meeting_sessions (title, scheduled_at, status) values ('Design round', now(), 'live') returning id), " +
                "u as (insert into auth.users (email) values ('kiran-' || gen_random_uuid() || '@example.com') returning id), " +
                "p as (insert into meeting_participants (session_id, user_id, role, status, display_name) " +
                "select s.id, u.id, 'guest', 'waiting', 'Kiran Shah' from s, u) " +
                "insert into meeting_participants (session_id, user_id, role) select id, :'uid', 'interviewer' from s returning session_id",
            "uid" to uid,
        )
        openLiveRoom()
        rule.tap("Join now")
        // The number in brackets is the count of waiting participants, here the one seeded guest.
        rule.waitFor("Waiting to join (1)")
        rule.tap("Admit")
        // Once admitted, the guest joins the room's list as name and role.
        rule.waitFor("Kiran Shah · guest")
        val kiran = "select status from meeting_participants where session_id = :'s' and display_name = 'Kiran Shah'"
        // By the time the guest shows in the list, the admitted status is expected to be stored
        // already, so this check does not poll.
        assertEquals("admitted", query(kiran, "s" to session))

        rule.tap("Remove")
        // gone waits until the guest's entry leaves the list. The following check expects the
        // row's status to read removed, so the row is kept rather than deleted.
        rule.gone("Kiran Shah · guest")
        assertEquals("removed", query(kiran, "s" to session))
    }

    @Test
    fun theCandidateAgreesToTheTranscriptInTheRoom() {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val c = StandIn.signedInContainer("consent-${System.nanoTime()}@example.com")
        val uid = c.sessionManager.currentUserId()!!
        // Setting both recording_policy and transcript_policy to consent brings up the Recording
        // and captions prompt after joining.
        val session = query(
            "with s as (insert into meeting_sessions (title, scheduled_at, status, recording_policy, transcript_policy) " +
                "values ('Design round', now(), 'live', 'consent', 'consent') returning id) " +
                "insert into meeting_participants (session_id, user_id) select id, :'uid' from s returning session_id",
            "uid" to uid,
        )
        openLiveRoom()
        rule.tap("Join now")
        rule.waitFor("Recording and captions")
        // Only the transcript agreement is tapped, so the expected result is recording consent
        // false and transcript consent true.
        rule.tap("I agree to a live transcript of what I say (made by my own phone) for the interviewers' notes.")

        val me = "select consent_recording || '|' || consent_transcript from meeting_participants where session_id = :'s' and user_id = :'uid'"
        // Polled with await, because the consent is written after the tap returns.
        rule.await("the consent") { query(me, "s" to session, "uid" to uid) == "false|true" }
    }

    @Test
    fun theCandidatesSpeechBecomesCaptionsAndTheTranscript() {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        // Registers a service for RecognitionService.SERVICE_INTERFACE with the package manager,
        // so the device appears to have a speech recogniser.
        shadowOf(rule.activity.packageManager).addResolveInfoForIntent(
            Intent(RecognitionService.SERVICE_INTERFACE),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "test.speech"; name = "test.speech.Recognizer" } },
        )
        val c = StandIn.signedInContainer("captions-${System.nanoTime()}@example.com")
        val uid = c.sessionManager.currentUserId()!!
        // transcript_policy consent brings the same consent prompt after joining as in the test
        // above.
        val session = query(
            "with s as (insert into meeting_sessions (title, scheduled_at, status, transcript_policy) values ('Design round', now(), 'live', 'consent') returning id), " +
                "u as (insert into auth.users (email) values ('asha-' || gen_random_uuid() || '@example.com') returning id), " +
                "p as (insert into meeting_participants (session_id, user_id, role, status, display_name, consent_transcript, last_seen) " +
                "select s.id, u.id, 'interviewer', 'admitted', 'Asha Rao', true, now() from s, u) " +
                "insert into meeting_participants (session_id, user_id) select id, :'uid' from s returning session_id",
            "uid" to uid,
        )
        openLiveRoom()
        rule.tap("Join now")
        rule.waitFor("Recording and captions")
        rule.tap("I agree to a live transcript of what I say (made by my own phone) for the interviewers' notes.")
        // The recogniser is created only after consent, and getLatestSpeechRecognizer stays null
        // until then, so it is polled.
        rule.await("the recogniser") { ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }
        // Builds the bundle a recogniser delivers, with one recognised phrase under
        // RESULTS_RECOGNITION. triggerOnResults then passes it to the listener registered on the
        // latest recogniser.
        val heard = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("I would cache the hot keys")) }
        Shadow.extract<ShadowSpeechRecognizer>(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard)
        // The user's own speech shows in the captions labelled Me, unlike the chat's You.
        rule.waitFor("Me: I would cache the hot keys")

        // Reads the saved transcript line's body and language. The expected en is set by the room,
        // since the test gives the recogniser no language.
        val line = "select t.body || '|' || t.lang from meeting_transcript t join meeting_participants p on p.id = t.participant_id " +
            "where t.session_id = :'s' and p.user_id = :'uid'"
        assertEquals("I would cache the hot keys|en", query(line, "s" to session, "uid" to uid))
    }

    @Test
    fun theCandidateTurnsOnIntegrityModeThenStopsIt() {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val c = StandIn.signedInContainer("integrity-${System.nanoTime()}@example.com")
        val uid = c.sessionManager.currentUserId()!!
        // An integrity_mode of requested makes the room ask the candidate to turn integrity mode
        // on.
        val session = query(
            "with s as (insert into meeting_sessions (title, scheduled_at, status, integrity_mode) values ('Design round', now(), 'live', 'requested') returning id) " +
                "insert into meeting_participants (session_id, user_id) select id, :'uid' from s returning session_id",
            "uid" to uid,
        )
        openLiveRoom()
        rule.tap("Join now")
        rule.waitFor("Turn on integrity mode?")
        rule.tap("Turn on")
        rule.waitFor("Integrity on")
        // Pairs the session's integrity_mode with whether this participant's consent_integrity_at
        // is set, so one string shows both the session side and the participant side.
        val mode = "select s.integrity_mode || '|' || (p.consent_integrity_at is not null) from meeting_sessions s " +
            "join meeting_participants p on p.session_id = s.id where s.id = :'s' and p.user_id = :'uid'"
        // Turning it on moves the session from requested to active and stamps the consent time.
        assertEquals("active|true", query(mode, "s" to session, "uid" to uid))

        rule.tap("Stop integrity mode")
        rule.gone("Integrity on")
        // Stopping sets the session to off and also clears the consent timestamp, giving
        // off|false.
        assertEquals("off|false", query(mode, "s" to session, "uid" to uid))
    }

    @Test
    fun theCandidateSharesTheScreenThenStopsSharing() {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val c = StandIn.signedInContainer("share-${System.nanoTime()}@example.com")
        val uid = c.sessionManager.currentUserId()!!
        val session = query(
            "with s as (insert into meeting_sessions (title, scheduled_at, status) values ('Design round', now(), 'live') returning id) " +
                "insert into meeting_participants (session_id, user_id) select id, :'uid' from s returning session_id",
            "uid" to uid,
        )
        openLiveRoom()
        rule.tap("Join now")
        rule.waitFor("Share screen")
        rule.tap("Share screen")
        // The system's capture dialog grants the consent; the system then brings up the call service.
        val asked = shadowOf(rule.activity).nextStartedActivityForResult
        // The capture request is the activity started for a result. Feeding RESULT_OK back to it
        // plays the user's grant of capture.
        shadowOf(rule.activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent())
        val app = shadowOf(rule.activity.application)
        // Robolectric records service starts without running them. Each queued start is taken in
        // turn until nextStartedService returns null, which ends the sequence. Each is built as a
        // MeetCallService with that intent, created, and sent one start command with flags 0 and
        // start id 1.
        generateSequence { app.nextStartedService }.forEach { Robolectric.buildService(MeetCallService::class.java, it).create().startCommand(0, 1) }
        rule.waitFor("Stop sharing")
        // Joins the on flag of each screenshare relay message the user sent, in relay id order.
        // One start gives "true", and a start followed by a stop gives "true,false".
        val sent = "select string_agg(r.payload->'data'->>'on', ',' order by r.id) from meeting_relay r join meeting_participants p on p.id = r.from_id " +
            "where r.session_id = :'s' and p.user_id = :'uid' and r.payload->>'app' = 'screenshare'"
        assertEquals("true", query(sent, "s" to session, "uid" to uid))

        rule.tap("Stop sharing")
        rule.waitFor("Share screen")
        assertEquals("true,false", query(sent, "s" to session, "uid" to uid))
    }

    @Test
    fun theInterviewerEndsTheInterviewAndOpensItsOverview() {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val c = StandIn.signedInContainer("end-${System.nanoTime()}@example.com")
        val uid = c.sessionManager.currentUserId()!!
        val session = query(
            "with s as (insert into meeting_sessions (title, scheduled_at, status) values ('Design round', now(), 'live') returning id) " +
                "insert into meeting_participants (session_id, user_id, role) select id, :'uid', 'interviewer' from s returning session_id",
            "uid" to uid,
        )
        openLiveRoom()
        rule.tap("Join now")
        rule.waitFor("End for everyone")
        // Ending marks the session ended and takes the interviewer out of the room at once, so the
        // status check right after it does not poll.
        rule.tap("End for everyone")
        rule.waitFor("You left the room.")
        assertEquals("ended", query("select status from meeting_sessions where id = :'s'", "s" to session))

        // The room's next read of its state (every 4 s) brings the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        rule.waitFor("Interview overview")
        rule.tap("Interview overview")
        // The overview may be started from the activity or from the application context, and
        // Robolectric records each on its own shadow, so both are checked.
        val started = shadowOf(rule.activity).nextStartedActivity ?: shadowOf(rule.activity.application).nextStartedActivity
        // Only the path is compared: the session id between /meet/ and /overview.
        assertEquals("/meet/$session/overview", started.data?.path)
    }

    /** Jobs → Interview rooms → the live room's Join now. */
    private fun openLiveRoom() {
        // Waits for the bottom bar's Jobs tab. Substring matching is needed because a tab's
        // content description can carry a badge count after its label, as in "Jobs, 3 need
        // attention".
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Jobs", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        // The text alone can match more than one node, so only clickable nodes count, and the
        // first of them is scrolled to and opened.
        rule.await("Interview rooms") { rule.onAllNodes(hasText("Interview rooms") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText("Interview rooms") and hasClickAction()).onFirst().performScrollTo().performClick()
        // This is the seeded session's title, which is why every test seeds before calling here.
        rule.waitFor("Design round")
        // onNode fails unless exactly one clickable Join now exists.
        rule.onNode(hasText("Join now") and hasClickAction()).performClick()
        // "In the room", matched as part of a longer text, marks that the room itself has opened.
        rule.await("the room") { rule.onAllNodes(hasText("In the room", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }
}
