package com.fenlelix.onecareer.container

import androidx.test.core.app.ApplicationProvider
import app.data.remote.AppContainer
import com.fenlelix.onecareer.OneCareerApp
import com.fenlelix.onecareer.R
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/** Test helpers: a confirmed user on the stand-in, signed in through the app's container. */
object StandIn {
    const val PASSWORD = "Passw0rd!test"

    private fun http(method: String, url: String, body: String?): String {
        val c = URL(url).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("apikey", "oc-local-anon-key")
        c.setRequestProperty("Content-Type", "application/json")
        if (body != null) { c.doOutput = true; c.outputStream.use { it.write(body.toByteArray()) } }
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    }

    /**
     * Signs up [email], confirms it with the code from the stand-in's outbox, and signs in in the app;
     * an [onboarded] user has a life stage and country, so the shell skips onboarding.
     */
    fun signedInContainer(email: String = "c-${UUID.randomUUID()}@example.com", onboarded: Boolean = true): AppContainer {
        val app = ApplicationProvider.getApplicationContext<OneCareerApp>()
        val base = app.getString(R.string.supabase_url)
        http("POST", "$base/auth/v1/signup", """{"email":"$email","password":"$PASSWORD"}""")
        val mail = Json.parseToJsonElement(http("GET", "$base/stub/outbox?email=$email", null)).jsonArray.last().jsonObject
        http("POST", "$base/auth/v1/verify", """{"type":"signup","email":"$email","token":"${mail["otp"]!!.jsonPrimitive.content}"}""")
        val container = app.requireContainer()
        runBlocking { container.authRepository.signInWithEmail(email, PASSWORD) }
        if (onboarded) runBlocking { container.userProfileRepository.updateProfile(buildJsonObject { put("life_stage", "experienced"); put("country_code", "IN") }) }
        return container
    }
}
