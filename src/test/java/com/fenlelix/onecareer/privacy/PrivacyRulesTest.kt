/*
 * Calls PrivacyViewModel.exportData directly, five times and then once more, for a new signed-in
 * user. It checks that the sixth call fails with the daily-limit message and that only five
 * data_exports rows exist for that user.
 */
package com.fenlelix.onecareer.privacy

import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.account.PrivacyViewModel
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The privacy screen's rules: exports are limited to five a day, and the limit reads as the app's own words. */
@RunWith(RobolectricTestRunner::class)
class PrivacyRulesTest {
    @Test
    fun sixthExportInADayShowsTheDailyLimit() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val email = "limit-${System.nanoTime()}@example.com"
        val viewModel = PrivacyViewModel(StandIn.signedInContainer(email))
        // Each call runs to completion, so all five exports are recorded before the sixth is
        // tried.
        repeat(5) { runBlocking { viewModel.exportData() } }
        // runCatching captures the sixth call's exception so its message can be compared, and a
        // null message fails the assertion.
        val error = runCatching { runBlocking { viewModel.exportData() } }.exceptionOrNull()
        assertEquals("You can download your data up to 5 times a day. Please try again tomorrow.", error?.message)
        // Counting by email through auth.users proves the refused sixth call left no row.
        assertEquals("5", query("select count(*) from data_exports e join auth.users u on u.id = e.user_id where u.email = :'e'", "e" to email))
    }
}
