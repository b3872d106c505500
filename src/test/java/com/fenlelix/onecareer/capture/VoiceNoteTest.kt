package com.fenlelix.onecareer.capture

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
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
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** onecareer://action/voice starts the system recogniser; its phrase opens the voice-note draft. */
@RunWith(RobolectricTestRunner::class)
class VoiceNoteTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun voiceLinkOpensTheNoteDraftWithTheRecognisedText() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("voice-${System.nanoTime()}@example.com")
        val start = mutableStateOf<String?>("onecareer://action/voice")
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), start.value) { start.value = null } }
            }
        }
        rule.waitUntil(10_000) { start.value == null }
        val started = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.action)
        assertEquals("Say your note", started.intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT))
        val spoken = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(" Call the recruiter back "))
        shadowOf(rule.activity).receiveResult(started.intent, Activity.RESULT_OK, spoken)
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Save voice note")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(2, rule.onAllNodes(hasText("Call the recruiter back")).fetchSemanticsNodes().size)
    }
}
