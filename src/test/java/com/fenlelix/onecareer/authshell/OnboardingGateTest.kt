/*
 * Checks that a signed-in user with no life stage or country is sent through onboarding, and that
 * finishing it saves both. The test clears the device's onboarded flag, signs in a
 * not-yet-onboarded user, picks a stage and a country on the screens, and then reads the profile
 * back through the container's userProfileRepository.
 */
package com.fenlelix.onecareer.authshell

import android.Manifest
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.work.testing.WorkManagerTestInitHelper
import app.ai.chat.PrefKeys
import app.ai.chat.dataStore
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn as Accounts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A new user without life stage or country meets onboarding after sign-in; finishing it saves both and shows the tabs. */
@RunWith(RobolectricTestRunner::class)
class OnboardingGateTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun newUserCompletesOnboardingAndLandsOnTheTabs() {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        // Notification permission is granted up front, so it already reads as granted during
        // onboarding.
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The settings store outlives the test: an earlier test's onboarded user marked this device done.
        runBlocking { rule.activity.dataStore.edit { it.remove(PrefKeys.onboardedKey) } }
        // onboarded = false gives a user whose profile lacks a life stage and a country.
        val container = Accounts.signedInContainer(onboarded = false)
        rule.waitFor("Welcome to One-Career")
        rule.tap("I'm a student")
        rule.waitFor("Where are you?")
        // The country list is waited on separately because it can appear after the step's title.
        rule.waitFor("India")
        rule.tap("India")
        rule.waitFor("Step 3 of 3")
        rule.onNode(hasText("Start using One-Career") and hasClickAction()).performClick()
        // "Journey" on screen means the tabs are showing after onboarding.
        rule.waitFor("Journey")

        val profile = runBlocking { container.userProfileRepository.fetchProfile() }
        assertEquals("college" to "IN", profile.lifeStage to profile.countryCode)
    }
}
