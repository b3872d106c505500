package com.fenlelix.onecareer.me

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.startup.AppInitializer
import androidx.work.testing.WorkManagerTestInitHelper
import com.russhwolf.settings.SettingsInitializer
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.type
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Me hub's My profile and My signature entries: the profile is edited and a typed signature saved, read back from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MyProfileTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun openFromMeHub(entry: String) = StandIn.signedInContainer("profile-${System.nanoTime()}@example.com").also { c ->
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        // The settings supabase-kt's storage reads come from androidx.startup on a device (the manifest's provider).
        AppInitializer.getInstance(rule.activity).initializeComponent(SettingsInitializer::class.java)
        runBlocking { c.userProfileRepository.updateProfile(buildJsonObject { put("full_name", "Asha Rao"); put("city", "Pune") }) }
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Me").performClick()
        rule.tap(entry)
    }

    @Test
    fun profileShowsStoredFieldsAndSavesAnEdit() {
        val c = openFromMeHub("Photo, about you, links, contact")
        rule.waitFor("Asha Rao")
        rule.waitFor("Pune")
        rule.type("Full name", "")
        rule.tap("Save profile")
        rule.waitFor("Enter your name")
        rule.type("Full name", "Asha R. Rao")
        rule.type("Headline", "Data engineer")
        rule.tap("Save profile")
        rule.waitFor("Profile saved")
        val row = runBlocking { c.practiceRepository.callRpc("my_profile", readOnly = true) }.toString()
        assertTrue(row, "\"full_name\":\"Asha R. Rao\"" in row && "\"headline\":\"Data engineer\"" in row && "\"city\":\"Pune\"" in row)
    }

    @Test
    fun typedSignatureIsSavedAndListed() {
        val c = openFromMeHub("Draw, type or upload \u2014 used to sign offers")
        rule.tap("Type")
        rule.tap("Save signature")
        rule.waitFor("Add your signature first")
        rule.type("Type your name", "Asha Rao")
        rule.tap("Save signature")
        rule.waitFor("full \u00b7 typed \u00b7 ${java.time.LocalDate.now(java.time.ZoneOffset.UTC)}")
        val rows = runBlocking { c.practiceRepository.selectRows("user_signatures", "select=kind,method,typed_text,path") }.toString()
        assertTrue(rows, "\"method\":\"typed\"" in rows && "\"typed_text\":\"Asha Rao\"" in rows && ".png" in rows)
    }
}
