package com.fenlelix.onecareer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder
import java.time.Duration

/**
 * Not a test: starts the app (MainActivity) under Robolectric and prints what the screen shows.
 *   mvn -q test -Dtest=AppLauncher [-Dapp.link=onecareer://...] [-Dapp.steps="step;step;..."]
 *       [-Dapp.shot=target/launch.png]
 * Steps run in turn, each printing the screen once it settles: `type:Label=text` types into the
 * field labelled Label, `mail:address` opens the newest link the stand-in mailed to address (as
 * tapping it in the mail), `wait:text` waits up to 30 s for text to show, and any other step taps the node with that text or description.
 * The app runs as on a phone: its own main-thread dispatcher and frames, driven by the main looper
 * (no Compose test rule, whose test dispatcher would resume coroutines on background threads).
 * Surefire leaves it out of the normal run; -Dtest overrides that.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppLauncher {
    @Test
    fun launch() {
        val context = ApplicationProvider.getApplicationContext<OneCareerApp>()
        val intent = Intent(context, MainActivity::class.java)
        System.getProperty("app.link")?.takeIf { it.isNotBlank() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            println("== launched MainActivity")
            println(settle())
            System.getProperty("app.steps")?.split(';')?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach { step ->
                println("== $step")
                when {
                    step.startsWith("type:") -> {
                        val (label, text) = step.removePrefix("type:").split('=', limit = 2)
                        val field = find(step) { n -> SemanticsActions.SetText in n.config && label in texts(n) }
                        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
                    }
                    step.startsWith("wait:") -> settle(step.removePrefix("wait:"))
                    step.startsWith("mail:") -> {
                        val link = mailLink(step.removePrefix("mail:"))
                        println("   opens $link")
                        scenario.onActivity { it.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
                    }
                    else -> find(step) { n -> SemanticsActions.OnClick in n.config && step in texts(n) }
                        .config[SemanticsActions.OnClick].action!!()
                }
                println(settle().let { if (runDueWork()) settle() else it })
            }
            System.getProperty("app.shot")?.takeIf { it.isNotBlank() }?.let { path ->
                scenario.onActivity { activity ->
                    val root = activity.window.decorView
                    val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                    root.draw(Canvas(bmp))
                    File(path).outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    println("== screenshot ${bmp.width}x${bmp.height} -> ${File(path).absolutePath}")
                }
            }
        }
    }

    /** The Compose roots of every window, newest (a dialog or sheet) last. */
    private fun roots(): List<RootForTest> {
        fun walk(v: View): List<RootForTest> = when (v) {
            is RootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        val windows = WindowManagerGlobal.getInstance()
        return windows.viewRootNames.mapNotNull { windows.getRootView(it) }.filter { it.isShown }.flatMap { walk(it) }
    }

    private fun nodes(root: SemanticsNode): List<SemanticsNode> = listOf(root) + root.children.flatMap { nodes(it) }

    /** A node's own and merged texts and descriptions. */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText))).map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The first node that matches, topmost window first. */
    private fun find(step: String, matches: (SemanticsNode) -> Boolean): SemanticsNode =
        roots().reversed().firstNotNullOfOrNull { r -> nodes(r.semanticsOwner.rootSemanticsNode).firstOrNull(matches) }
            ?: error("nothing on the screen for \"$step\"\n" + screen())

    /** What each window shows: its texts, fields and controls, indented by depth. */
    private fun screen(): String = buildString {
        fun print(n: SemanticsNode, depth: Int) {
            val c = n.config
            val parts = listOfNotNull(
                c.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }?.let { "\"$it\"" },
                c.getOrNull(SemanticsProperties.EditableText)?.let { "field [${it.text}]" },
                c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "($it)" },
                "button".takeIf { SemanticsActions.OnClick in c },
                "disabled".takeIf { SemanticsProperties.Disabled in c },
            )
            if (parts.isNotEmpty()) appendLine("  ".repeat(depth) + parts.joinToString(" "))
            n.children.forEach { print(it, depth + if (parts.isEmpty()) 0 else 1) }
        }
        roots().forEach { print(it.semanticsOwner.unmergedRootSemanticsNode, 0); appendLine("--") }
    }

    /** Runs the main looper (frames, the app's coroutines) until the screen has not changed for two seconds, up to 30 s. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle(until: String? = null): String {
        var last = ""
        var sameSince = System.currentTimeMillis()
        val end = sameSince + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            roots().forEach { it.measureAndLayoutForTest() }
            val now = screen()
            if (now != last) { last = now; sameSince = System.currentTimeMillis() }
            else if (System.currentTimeMillis() - sameSince >= 2_000 && (until == null || until in now)) break
            Thread.sleep(50)
        }
        return last
    }

    /**
     * Background work due within a minute (the outbox sync, a poll) runs as on a phone that is
     * online once that minute passed; the test WorkManager runs work only when told.
     */
    private fun runDueWork(): Boolean {
        val context = ApplicationProvider.getApplicationContext<OneCareerApp>()
        val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
        val due = WorkManager.getInstance(context).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
            .filter { it.periodicityInfo == null && it.initialDelayMillis <= 60_000 }
        due.forEach { driver.setAllConstraintsMet(it.id); driver.setInitialDelayMet(it.id) }
        return due.isNotEmpty()
    }

    /** The newest link in the stand-in's outbox for [email]. */
    private fun mailLink(email: String): String {
        val app = ApplicationProvider.getApplicationContext<OneCareerApp>()
        val c = URI(app.getString(R.string.supabase_url) + "/stub/outbox?email=" + URLEncoder.encode(email, "UTF-8")).toURL().openConnection() as HttpURLConnection
        c.setRequestProperty("apikey", app.getString(R.string.supabase_anon_key))
        val body = c.inputStream.bufferedReader().readText()
        return Regex("\"link\":\"([^\"]+)\"").findAll(body).lastOrNull()?.groupValues?.get(1) ?: error("no mail for $email")
    }
}
