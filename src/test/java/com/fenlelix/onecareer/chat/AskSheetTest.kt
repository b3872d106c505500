package com.fenlelix.onecareer.chat

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** onecareer://action/ask opens the Ask AI sheet; a question sent there gets the stand-in's ai-chat reply. */
@RunWith(RobolectricTestRunner::class)
class AskSheetTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun askLinkOpensSheetAndAnswers() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("ask-${System.nanoTime()}@example.com")
        val start = mutableStateOf<String?>("onecareer://action/ask")
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), start.value) { start.value = null } }
            }
        }
        rule.waitFor("What should I do today?")
        rule.onNode(hasSetTextAction()).performTextReplacement("Which offer pays more?")
        rule.onNode(hasText("Send") and hasClickAction()).performClick()
        rule.await("the stand-in's reply") {
            rule.onAllNodes(hasText("no AI runs here", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
        rule.waitFor("Which offer pays more?")
    }
}
