/*
 * Covers both ways into a voice note: the voice deep link and Today's clickable "Voice note"
 * action. Each one must start the speech recogniser for a result with the prompt "Say your note".
 * The test answers as the recogniser with one phrase and waits for the "Save voice note" draft. It
 * then presses the draft's Add task button and runs SyncWorker once. The single activities row
 * must then carry the phrase as its title and voice as source_type. The shows helper is used for
 * every wait that follows writes made outside composition.
 */
package com.fenlelix.onecareer.capture

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.container.StandIn
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.work.testing.TestListenableWorkerBuilder
import com.fenlelix.onecareer.core.local.SyncWorker
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** onecareer://action/voice, or Today's Voice note, starts the system recogniser; its phrase opens the voice-note draft, saved as a task. */
@RunWith(RobolectricTestRunner::class)
class VoiceNoteTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Writes made outside composition (the activity result, the save's coroutine) reach the screen
     * once the global snapshot is applied; Robolectric can lose the applier scheduled by an earlier
     * test in this JVM, so the check applies it first.
     */
    private fun shows(text: String): Boolean {
        Snapshot.sendApplyNotifications()
        return rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun voiceLinkOpensTheNoteDraftWithTheRecognisedText() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("voice-${System.nanoTime()}@example.com")
        // Held in mutable state so that the callback's null reaches MainScreen through
        // recomposition, and the link is handled once.
        val start = mutableStateOf<String?>("onecareer://action/voice")
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), start.value) { start.value = null } }
            }
        }
        // MainScreen clears the link only after acting on it, so the recogniser start can be read
        // after this wait.
        rule.waitUntil(30_000) { start.value == null }
        val started = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.action)
        assertEquals("Say your note", started.intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT))
        // The phrase has spaces at both ends, and the checks below expect the trimmed text.
        val spoken = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(" Call the recruiter back "))
        shadowOf(rule.activity).receiveResult(started.intent, Activity.RESULT_OK, spoken)
        rule.waitUntil(30_000) { shows("Save voice note") }
        // hasText matches whole text, so two nodes holding the trimmed phrase mean it was trimmed
        // before reaching the draft.
        assertEquals(2, rule.onAllNodes(hasText("Call the recruiter back")).fetchSemanticsNodes().size)

        // "Add task" keeps the note as a task on the phone and queues create_activity, which sync replays.
        // The dialog's button, not the Today screen's own "Add task" quick action behind it.
        rule.onNode(hasText("Add task") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        rule.waitUntil(30_000) { shows("Saved for today") }
        // One sync pass replays the queued create_activity to the server; without it, the query
        // below finds no row.
        runBlocking { TestListenableWorkerBuilder<SyncWorker>(rule.activity.application).build().doWork() }
        // single() also checks that exactly one activity was created for this fresh user.
        val row = runBlocking { c.restClient().selectRows("activities", "select=title,source_type,due_date") }.jsonArray.single().jsonObject
        assertEquals("Call the recruiter back", row["title"]!!.jsonPrimitive.content)
        assertEquals("voice", row["source_type"]!!.jsonPrimitive.content)
        // Expects today's date as yyyy-mm-dd, taken from the JVM's default zone.
        assertEquals(LocalDate.now().toString(), row["due_date"]!!.jsonPrimitive.content)
    }

    @Test
    fun todaysVoiceNoteActionSavesTheDictatedNoteAsAVoiceNote() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("voice-today-${System.nanoTime()}@example.com")
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        // Waits until the Today screen has rendered a clickable Voice note node.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Voice note") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        // onFirst picks the first match if there are several, and the scroll brings it into view
        // before the click.
        rule.onAllNodes(hasText("Voice note") and hasClickAction()).onFirst().performScrollTo().performClick()
        // Lets the click's launch settle, so the started activity is recorded before it is read.
        rule.waitForIdle()
        val started = shadowOf(rule.activity).nextStartedActivityForResult
        // Checks the same prompt as the deep-link path, showing that both entry points build the
        // same recogniser request.
        assertEquals("Say your note", started.intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT))
        val spoken = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Send the portfolio"))
        shadowOf(rule.activity).receiveResult(started.intent, Activity.RESULT_OK, spoken)
        // The dictated note opens the voice-note draft, not the typed quick task.
        rule.waitUntil(30_000) { shows("Save voice note") }
        // The Button role keeps the match on the dialog's Add task and off other nodes with that
        // text.
        rule.onNode(hasText("Add task") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        rule.waitUntil(30_000) { shows("Saved for today") }
        // Without this sync pass, the server query finds nothing.
        runBlocking { TestListenableWorkerBuilder<SyncWorker>(rule.activity.application).build().doWork() }
        val row = runBlocking { c.restClient().selectRows("activities", "select=title,source_type") }.jsonArray.single().jsonObject
        assertEquals("Send the portfolio", row["title"]!!.jsonPrimitive.content)
        assertEquals("voice", row["source_type"]!!.jsonPrimitive.content)
    }
}
