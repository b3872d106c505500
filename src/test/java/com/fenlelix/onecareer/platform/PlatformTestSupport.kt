package com.fenlelix.onecareer.platform

import android.content.Context
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.account2.SignedIn
import app.data.remote.AppContainer
import com.fenlelix.onecareer.OneCareerApp
import com.fenlelix.onecareer.R
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/** Shared steps of the platform tests: WorkManager for tests, a signed-in user on the stand-in, REST calls as that user. */
object PlatformTestSupport {
    fun initWork(context: Context) {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build(),
        )
    }

    /** Signs a new, confirmed user up on the stand-in and in through the app's own auth; returns the user id. */
    fun signInNewUser(app: OneCareerApp): String {
        val email = "platform.${System.nanoTime()}@example.org"
        val password = "platform-pass1"
        http(app, "POST", "/auth/v1/signup", JSONObject().put("email", email).put("password", password))
        val otp = JSONArray(http(app, "GET", "/stub/outbox?email=$email", null)).let { it.getJSONObject(it.length() - 1).getString("otp") }
        http(app, "POST", "/auth/v1/verify", JSONObject().put("type", "signup").put("email", email).put("token", otp))
        return runBlocking {
            app.container.auth.signInWithEmail(email, password)
            withTimeout(10_000) { (app.container.auth.sessionStatus.first { it is SignedIn } as SignedIn).userId }
        }
    }

    /** One request to the stand-in, as the signed-in user when there is one. */
    fun http(app: OneCareerApp, method: String, path: String, body: Any?): String {
        val c: AppContainer = app.container
        val key = app.getString(R.string.supabase_anon_key)
        val conn = URL(app.getString(R.string.supabase_url) + path).openConnection() as HttpURLConnection
        conn.requestMethod = method
        conn.setRequestProperty("apikey", key)
        conn.setRequestProperty("Authorization", "Bearer " + (c.supabase.auth.currentAccessTokenOrNull() ?: key))
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Prefer", "return=representation")
        if (body != null) {
            conn.doOutput = true
            conn.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        val code = conn.responseCode
        val text = (if (code < 400) conn.inputStream else conn.errorStream)?.bufferedReader()?.readText().orEmpty()
        check(code < 400) { "$method $path: $code $text" }
        return text
    }
}
