/*
 * Exercises the container's session lock by calling its onStop and onStart directly with the
 * process lifecycle owner, moving Robolectric's clock between the two calls. setLock writes the
 * lock preference into the app's DataStore. It then waits until the observer's locked field
 * reflects the new value, because the observer picks up the setting asynchronously. Each assertion
 * depends on that wait having finished first.
 */
package com.fenlelix.onecareer.container

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.ai.chat.PrefKeys
import app.ai.chat.dataStore
import com.fenlelix.onecareer.OneCareerApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The app lock relocks only when the lock is on and the app was away for more than 30 seconds. */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    @Test
    fun locksAfterThirtySecondsAwayAndUnlocks() {
        val app = ApplicationProvider.getApplicationContext<OneCareerApp>()
        val lock = app.requireContainer().sessionLock
        val owner = ProcessLifecycleOwner.get()

        // The settings store lives as long as the test JVM: start from the lock setting off.
        setLock(app, lock, false)
        // With the setting off, even 31 seconds away leaves the app unlocked.
        lock.onStop(owner); ShadowSystemClock.advanceBy(Duration.ofSeconds(31)); lock.onStart(owner)
        assertFalse("lock off", lock.isLocked.value)

        setLock(app, lock, true)

        // Away for exactly 30 seconds must not lock, so the threshold is strictly more than 30.
        lock.onStop(owner); ShadowSystemClock.advanceBy(Duration.ofSeconds(30)); lock.onStart(owner)
        assertFalse("exactly 30 s", lock.isLocked.value)
        // 31 seconds crosses the threshold, and the lock engages on onStart.
        lock.onStop(owner); ShadowSystemClock.advanceBy(Duration.ofSeconds(31)); lock.onStart(owner)
        assertTrue(lock.isLocked.value)
        // unlocked() clears isLocked with no lifecycle call needed.
        lock.unlocked()
        assertFalse(lock.isLocked.value)
    }

    private fun setLock(app: OneCareerApp, lock: app.main2.SessionLockObserver, on: Boolean) {
        runBlocking { app.dataStore.edit { it[PrefKeys.appLockKey] = on } }
        val until = System.currentTimeMillis() + 5_000
        // Polls for up to 5 seconds of wall time, idling the main looper every 20 ms so queued
        // work carrying the new preference can run. It returns quietly on timeout and leaves the
        // assertions to fail.
        while (lock.locked != on && System.currentTimeMillis() < until) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }
}
