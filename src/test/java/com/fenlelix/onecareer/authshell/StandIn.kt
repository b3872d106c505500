package com.fenlelix.onecareer.authshell

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.OneCareerApp
import com.fenlelix.onecareer.R
import app.data.remote.AppContainer
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder

/** Test helpers: the stand-in's outbox and driving the app's screens by their texts. */
object StandIn {
    private val app get() = ApplicationProvider.getApplicationContext<OneCareerApp>()
    val container: AppContainer get() = app.container
    private val base get() = app.getString(R.string.supabase_url)
    private val key get() = app.getString(R.string.supabase_anon_key)

    fun newEmail(tag: String) = "$tag-${System.nanoTime()}@example.com"

    /** The link of the newest mail of [type] sent to [email], waiting for it to land. */
    fun mailLink(email: String, type: String): String {
        repeat(50) {
            val c = URI("$base/stub/outbox?email=" + URLEncoder.encode(email, "UTF-8")).toURL().openConnection() as HttpURLConnection
            c.setRequestProperty("apikey", key)
            val body = c.inputStream.bufferedReader().readText()
            Regex("\"type\":\"$type\"[^}]*\"link\":\"([^\"]+)\"").findAll(body).lastOrNull()?.let { return it.groupValues[1] }
            Thread.sleep(100)
        }
        error("no $type mail for $email")
    }

    /** Opens [link] as MainActivity does a VIEW intent. */
    fun open(rule: AndroidComposeTestRule<*, MainActivity>, link: String) {
        rule.runOnUiThread { rule.activity.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
    }

    /**
     * Waits in real time (waitUntil counts the test clock, which a spinner's animation runs far
     * ahead of a network answer), printing the screen when [condition] never holds.
     */
    fun AndroidComposeTestRule<*, *>.await(what: String, ms: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            waitForIdle()
            if (condition()) return
            Thread.sleep(50)
        }
        println(onRoot(useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
        throw AssertionError("timed out waiting for $what")
    }

    fun AndroidComposeTestRule<*, *>.waitFor(text: String) =
        await("\"$text\"") { onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    fun AndroidComposeTestRule<*, *>.gone(text: String) =
        await("\"$text\" to go") { onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    fun AndroidComposeTestRule<*, *>.type(label: String, value: String) =
        onNode(hasSetTextAction() and hasText(label)).performScrollTo().performTextReplacement(value)

    fun AndroidComposeTestRule<*, *>.tap(text: String) = onNode(hasText(text) and hasClickAction()).performScrollTo().performClick()

    /** Signs in through the sign-in screen. */
    fun AndroidComposeTestRule<*, *>.signIn(email: String, password: String) {
        waitFor("Welcome back")
        type("Email", email)
        type("Password", password)
        tap("Sign in")
    }

    /** Runs [sql] on the stand-in's database as its owner (what Trust & Safety would write); [vars] are read in it as :'name'. */
    fun seed(sql: String, vararg vars: Pair<String, String>) {
        query(sql, *vars)
    }

    /** [seed] that answers what the statement printed (unaligned, tuples only), trimmed. */
    fun query(sql: String, vararg vars: Pair<String, String>): String {
        val db = System.getenv("STUB_DB_NAME") ?: "onecareer"
        val args = listOf("psql", "-h", "127.0.0.1", "-U", "postgres", "-d", db, "-v", "ON_ERROR_STOP=1") +
            vars.flatMap { listOf("-v", "${it.first}=${it.second}") } + listOf("-qAt", "-f", "-")
        val p = ProcessBuilder(args).redirectErrorStream(true).apply { environment()["PGPASSWORD"] = "postgres" }.start()
        p.outputStream.bufferedWriter().use { it.write(sql) }
        val out = p.inputStream.bufferedReader().readText()
        check(p.waitFor() == 0) { "psql: $out" }
        return out.trim()
    }
}
