package com.fenlelix.onecareer.authshell

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.main2.EnforcementAcknowledgeCoroutine
import com.fenlelix.onecareer.container.StandIn as Accounts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A suspension seeded for the user locks the shell's state; the appeal sent from the notice persists. */
@RunWith(RobolectricTestRunner::class)
class EnforcementTest {
    private fun AccountViewModel.reload(): AccountViewModel {
        state.value = state.value.copy(loaded = false)
        load(force = true)
        val end = System.currentTimeMillis() + 10_000
        while (!state.value.loaded && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertTrue("loaded", state.value.loaded)
        return this
    }

    @Test
    fun suspensionShowsAndAppealPersists() {
        // Signed in, the shell schedules the notification poll.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val container = Accounts.signedInContainer()
        val uid = container.auth.currentUserId()!!
        StandIn.seed("insert into public.enforcement_actions (user_id, action, reason, message) values ('$uid', 'suspend', 'Spam', 'Repeated bulk messages.')")

        val vm = AccountViewModel(container).reload()
        val enforcement = vm.state.value.enforcement
        assertTrue(enforcement.locksApp)
        val notice = enforcement.notices.single()
        assertEquals("Spam", notice.reason)
        assertTrue(notice.canAppeal)

        val sending = mutableStateOf(true)
        val sent = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)
        runBlocking {
            EnforcementAcknowledgeCoroutine(notice, container, mutableStateOf("  This was a shared team account, not spam.  "), sending, sent, error).acknowledge()
        }
        assertTrue(sent.value); assertFalse(sending.value); assertEquals(null, error.value)

        val after = vm.reload().state.value.enforcement.notices.single()
        assertEquals("pending", after.appealStatus)
        assertFalse(after.canAppeal)
    }
}
