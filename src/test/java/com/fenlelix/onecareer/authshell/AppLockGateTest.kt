/*
 * Checks the app lock gate in MainActivity. The test turns the lock on through the settings
 * DataStore and calls the container's sessionLock onStop/onStart directly with the process
 * lifecycle owner, 31 s apart on the looper clock. It then drives ShadowBiometricPrompt to succeed
 * and expects the lock screen to show and then clear.
 */
package com.fenlelix.onecareer.authshell

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.testing.WorkManagerTestInitHelper
import app.ai.chat.PrefKeys
import app.ai.chat.dataStore
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.gone
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn as Accounts
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import java.time.Duration

/** With the app lock on, coming back after more than 30 s shows the unlock gate; the system prompt's success lets the shell back. */
@RunWith(RobolectricTestRunner::class)
class AppLockGateTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun lockedShellUnlocksThroughThePrompt() {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val container = Accounts.signedInContainer()
        val lock = container.sessionLock
        // The "Journey" text marks that the shell is up before the lock is switched on.
        rule.waitFor("Journey")
        runBlocking { rule.activity.dataStore.edit { it[PrefKeys.appLockKey] = true } }
        // Waits until the session lock has picked up the new setting.
        rule.await("the lock setting") { lock.locked }

        val owner = ProcessLifecycleOwner.get()
        // 31 s is just over the 30 s allowed away. The lock's own callbacks are called in order,
        // with the looper clock advanced between them.
        lock.onStop(owner); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); lock.onStart(owner)
        rule.waitFor("One-Career is locked")
        // The prompt appears asynchronously after the gate, so the test waits for it before
        // completing it.
        rule.await("the system prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        rule.gone("One-Career is locked")
        rule.waitFor("Journey")
        // The settings store outlives the test: leave the lock off for the tests after this one.
        runBlocking { rule.activity.dataStore.edit { it[PrefKeys.appLockKey] = false } }
    }
}
