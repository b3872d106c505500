package com.fenlelix.onecareer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.OpenableColumns
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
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
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder
import java.time.Duration
import kotlin.math.abs

/**
 * Not a test: starts the app (MainActivity) under Robolectric and prints what the screen shows.
 *   mvn -q test -Dtest=AppLauncher [-Dapp.link=onecareer://...] [-Dapp.steps="step;step;..."]
 *       [-Dapp.shot=target/launch.png]
 * Steps run in turn, each printing the screen once it settles: `type:Label=text` types into the
 * field labelled Label, `mail:address` opens the newest link the stand-in mailed to address (as
 * tapping it in the mail), `sms:Label=number` types the newest code the stand-in texted to number,
 * `wait:text` waits up to 30 s for text to show (else fails), `back` presses the phone's Back, `swipe:text`
 * swipes right the row that shows text, `pull:text` drags the list down from text (`pull:` from the
 * top of the screen's main list) to refresh it, `toggle:text` taps the check box or switch on the
 * line of text, `slide:Label=value` sets the slider labelled Label (its label starts so), `file:path` answers the open
 * document picker with that file (a saved document is written there), and any other step taps the
 * node with that text or description (`Label@text`: the one on the line of text). A control
 * off screen in a scrolling list is scrolled into view first; a disabled one fails the step.
 * After each step it prints what the app handed to other apps (shares, links, pickers).
 * The app runs as on a phone: its own main-thread dispatcher and frames, driven by the main looper
 * (no Compose test rule, whose test dispatcher would resume coroutines on background threads), a
 * frame every 16 ms of the looper's clock (Robolectric's default draws a frame at once on each
 * request, so an animation that asks for frames all the time, as a menu's popup does, never lets
 * the looper idle).
 * Surefire leaves it out of the normal run; -Dtest overrides that. A failed step is not run again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppLauncher {
    private val context get() = ApplicationProvider.getApplicationContext<OneCareerApp>()

    /** Pickers the app opened that no `file:` step answered yet. */
    private val pickers = mutableListOf<ShadowActivity.IntentForResult>()

    @Test
    fun launch() {
        // surefire runs a failed test again: the start command's steps write, so they run once
        check(System.getProperty("app.launched") == null) { "the start command ran once already: see the first run's output" }
        System.setProperty("app.launched", "true")
        val intent = Intent(context, MainActivity::class.java)
        System.getProperty("app.link")?.takeIf { it.isNotBlank() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            ShadowChoreographer.setPaused(true)
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
            println("== launched MainActivity")
            println(settle())
            System.getProperty("app.steps")?.split(';')?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach { step ->
                println("== $step")
                when {
                    step.startsWith("type:") -> {
                        val (label, text) = step.removePrefix("type:").split('=', limit = 2)
                        typeInto(step, label, text)
                    }
                    step.startsWith("sms:") -> {
                        val (label, number) = step.removePrefix("sms:").split('=', limit = 2)
                        val code = outbox(number).let { Regex("\"type\":\"sms\",\"otp\":\"([0-9]+)\"").findAll(it).lastOrNull() }
                            ?.groupValues?.get(1) ?: error("no SMS for $number")
                        println("   code $code")
                        typeInto(step, label, code)
                    }
                    step.startsWith("wait:") -> settle(step.removePrefix("wait:"))
                    step.startsWith("mail:") -> {
                        val link = mailLink(step.removePrefix("mail:"))
                        println("   opens $link")
                        scenario.onActivity { it.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
                    }
                    step == "back" -> back()
                    step.startsWith("swipe:") -> swipeRight(step, step.removePrefix("swipe:"))
                    step.startsWith("pull:") -> pull(step, step.removePrefix("pull:"))
                    step.startsWith("toggle:") ->
                        act(inRow(step, textIs(step.removePrefix("toggle:"))) { SemanticsProperties.ToggleableState in it.config && SemanticsActions.OnClick in it.config }, SemanticsActions.OnClick.name)
                            .config[SemanticsActions.OnClick].action!!()
                    step.startsWith("slide:") -> {
                        val (label, value) = step.removePrefix("slide:").split('=', limit = 2)
                        val slider = act(inRow(step, { n -> texts(n).any { it.startsWith(label) } }) { SemanticsActions.SetProgress in it.config }, SemanticsActions.SetProgress.name)
                        slider.config[SemanticsActions.SetProgress].action!!(value.toFloat())
                    }
                    step.startsWith("file:") -> scenario.onActivity { answerPicker(it, File(step.removePrefix("file:"))) }
                    '@' in step -> {
                        val (label, row) = step.split('@', limit = 2)
                        act(inRow(step, textIs(row)) { SemanticsActions.OnClick in it.config && label in texts(it) }, SemanticsActions.OnClick.name)
                            .config[SemanticsActions.OnClick].action!!()
                    }
                    else -> act(find(step) { SemanticsActions.OnClick in it.config && step in texts(it) }, step)
                        .config[SemanticsActions.OnClick].action!!()
                }
                println(settle().let { if (runDueWork()) settle() else it })
                scenario.onActivity { printHandedOn(it) }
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

    private fun typeInto(step: String, label: String, text: String) {
        val field = act(find(step) { n -> SemanticsActions.SetText in n.config && label in texts(n) }, step)
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    /** The shown window roots, oldest first. */
    private fun windows(): List<View> {
        val windows = WindowManagerGlobal.getInstance()
        return windows.viewRootNames.mapNotNull { windows.getRootView(it) }.filter { it.isShown }
    }

    /** The Compose roots of every window, newest (a dialog or sheet) last. */
    private fun roots(): List<RootForTest> {
        fun walk(v: View): List<RootForTest> = when (v) {
            is RootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        return windows().flatMap { walk(it) }
    }

    private fun nodes(root: SemanticsNode): List<SemanticsNode> = listOf(root) + root.children.flatMap { nodes(it) }

    /** A node's own and merged texts and descriptions. */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText))).map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun textIs(text: String): (SemanticsNode) -> Boolean = { text in texts(it) }

    /**
     * The nodes that match in the topmost window that has any (a control off screen in a
     * scrolling list is brought into view first, scrolling the list as a user would).
     */
    private fun matches(matches: (SemanticsNode) -> Boolean): List<SemanticsNode> {
        fun found() = roots().reversed().map { r -> nodes(r.semanticsOwner.rootSemanticsNode).filter(matches) }.firstOrNull { it.isNotEmpty() }
        found()?.let { hits -> return if (scrollIntoView(hits.first())) found().orEmpty() else hits }
        // Not composed yet: page each list of the topmost window down, then up, until it shows.
        val scrollers = roots().lastOrNull()?.let { nodes(it.semanticsOwner.rootSemanticsNode) }.orEmpty()
            .filter { SemanticsActions.ScrollBy in it.config && SemanticsProperties.VerticalScrollAxisRange in it.config }
        for (scroller in scrollers) for (direction in listOf(1f, -1f)) {
            val range = scroller.config[SemanticsProperties.VerticalScrollAxisRange]
            do {
                val before = range.value()
                scroller.config[SemanticsActions.ScrollBy].action!!(0f, direction * scroller.size.height * 0.8f)
                pump(500)
                found()?.let { hits -> scrollIntoView(hits.first()); return found().orEmpty() }
            } while (range.value() != before)
        }
        return emptyList()
    }

    /** The first node that matches, or fails with the screen. */
    private fun find(step: String, matches: (SemanticsNode) -> Boolean): SemanticsNode =
        matches(matches).firstOrNull() ?: error("nothing on the screen for \"$step\"\n" + screen())

    /** [node], failing the step when the screen shows it disabled (a user can't use it). */
    private fun act(node: SemanticsNode, what: String): SemanticsNode {
        check(SemanticsProperties.Disabled !in node.config) { "\"$what\" is disabled\n" + screen() }
        return node
    }

    /**
     * The control that matches in the nearest enclosing node that holds a text [label] matches and
     * such a control: the one on the text's line on screen (its top to bottom spans the text's
     * middle), nearest the text, as a user taps the box beside a text; where none is on that line
     * (a slider under its label), the first after that text, else the first.
     */
    private fun inRow(step: String, label: (SemanticsNode) -> Boolean, control: (SemanticsNode) -> Boolean): SemanticsNode {
        val text = find(step, label)
        val line = text.positionInRoot.y + text.size.height / 2f
        val middle = text.positionInRoot.x + text.size.width / 2f
        var row: SemanticsNode? = text
        while (row != null) {
            val inside = nodes(row)
            val after = inside.indexOfFirst { it.id == text.id }
            val onLine = inside.filter { control(it) && line in it.positionInRoot.y..it.positionInRoot.y + it.size.height }
                .minByOrNull { abs(it.positionInRoot.x + it.size.width / 2f - middle) }
            (onLine ?: inside.drop(after + 1).firstOrNull(control) ?: inside.firstOrNull(control))?.let { return it }
            row = row.parent
        }
        error("nothing for \"$step\" in its row\n" + screen())
    }

    /** Scrolls [node]'s nearest scrolling ancestor until the node is in its view; whether it scrolled. */
    private fun scrollIntoView(node: SemanticsNode): Boolean {
        var scroller = node.parent
        while (scroller != null && SemanticsActions.ScrollBy !in scroller.config) scroller = scroller.parent
        if (scroller == null) return false
        val view = scroller.boundsInRoot
        val top = node.positionInRoot.y
        val bottom = top + node.size.height
        val left = node.positionInRoot.x
        val right = left + node.size.width
        val dy = if (bottom > view.bottom) minOf(bottom - view.bottom, top - view.top) else if (top < view.top) top - view.top else 0f
        val dx = if (right > view.right) minOf(right - view.right, left - view.left) else if (left < view.left) left - view.left else 0f
        if (dx == 0f && dy == 0f) return false
        scroller.config[SemanticsActions.ScrollBy].action!!(dx, dy)
        pump(300)
        return true
    }

    /** Presses Back in the topmost window (a menu, sheet or dialog closes; else the screen's own Back). */
    private fun back() {
        val window = windows().last()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val now = SystemClock.uptimeMillis()
            window.dispatchKeyEvent(KeyEvent(now, now, action, KeyEvent.KEYCODE_BACK, 0))
        }
    }

    /** Drags a finger from the left of the row that shows [text] to the right edge of its window. */
    private fun swipeRight(step: String, text: String) {
        find(step, textIs(text))
        val (root, node) = roots().reversed().firstNotNullOf { r -> nodes(r.semanticsOwner.rootSemanticsNode).firstOrNull(textIs(text))?.let { r as View to it } }
        val y = node.positionInRoot.y + node.size.height / 2f
        val from = node.positionInRoot.x.coerceAtMost(root.width * 0.2f) + 8f
        drag(root, from, y, root.width - 8f, y)
    }

    /**
     * Pulls a list down to refresh it: drags a finger from the node that shows [text] (an empty
     * text: from near the top of the main vertical list of the topmost window that has one) to near the bottom of its window.
     */
    private fun pull(step: String, text: String) {
        if (text.isNotEmpty()) find(step, textIs(text))
        val (root, node) = roots().reversed().firstNotNullOfOrNull { r ->
            nodes(r.semanticsOwner.rootSemanticsNode).let { all ->
                if (text.isNotEmpty()) all.firstOrNull(textIs(text))
                else all.filter { SemanticsProperties.VerticalScrollAxisRange in it.config }.maxByOrNull { it.size.height }
            }?.let { r as View to it }
        } ?: error("no list to pull for \"$step\"\n" + screen())
        val x = node.positionInRoot.x + node.size.width / 2f
        val from = node.positionInRoot.y + minOf(node.size.height / 2f, root.height / 8f)
        drag(root, x, from, x, root.height - 8f)
    }

    /** Drags a finger on [root] from ([fromX], [fromY]) to ([toX], [toY]): down, twelve moves a frame apart, up. */
    private fun drag(root: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, i: Int) {
            val props = MotionEvent.PointerProperties().apply { id = 0; toolType = MotionEvent.TOOL_TYPE_FINGER }
            val coords = MotionEvent.PointerCoords().apply { x = fromX + (toX - fromX) * i / 12; y = fromY + (toY - fromY) * i / 12; pressure = 1f; size = 1f }
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 1, arrayOf(props), arrayOf(coords), 0, 0, 1f, 1f, 0, 0, 0, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
            pump(16)
        }
        send(MotionEvent.ACTION_DOWN, 0)
        for (i in 1..12) send(MotionEvent.ACTION_MOVE, i)
        send(MotionEvent.ACTION_UP, 12)
    }

    /** Prints what the app handed to other apps since the last step: shares, links, pickers. */
    private fun printHandedOn(activity: Activity) {
        val shadow = shadowOf(activity)
        while (true) {
            val started = shadow.nextStartedActivityForResult ?: break
            val intent = started.intent
            if (intent.component?.packageName == context.packageName) continue
            val shown = if (intent.action == Intent.ACTION_CHOOSER) intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: intent else intent
            val parts = listOfNotNull(
                shown.action,
                shown.dataString,
                shown.type,
                shown.getStringExtra(Intent.EXTRA_TITLE)?.let { "titled \"$it\"" },
                shown.getStringExtra(Intent.EXTRA_SUBJECT)?.let { "subject \"$it\"" },
                shown.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)?.let { describe(activity, it) },
                "(share sheet)".takeIf { intent.action == Intent.ACTION_CHOOSER },
            )
            println("   hands on: " + parts.joinToString(" "))
            if (intent.action in listOf(Intent.ACTION_CREATE_DOCUMENT, Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_GET_CONTENT)) {
                pickers += started
                println("   a document picker is open: answer it with file:<path>")
            }
        }
        while (shadow.nextStartedActivity != null) Unit
    }

    /** A shared file's name and size, as the receiving app reads them. */
    private fun describe(activity: Activity, uri: Uri): String {
        val resolver = activity.contentResolver
        val name = runCatching {
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { if (it.moveToFirst()) it.getString(0) else null }
        }.getOrNull() ?: uri.lastPathSegment
        val size = runCatching { resolver.openInputStream(uri)!!.use { it.readBytes().size } }.getOrNull()
        return "file \"$name\" (${size?.let { "$it bytes" } ?: "unreadable"})"
    }

    /** Answers the oldest open picker: a document to save is written to [file], one to open is [file]. */
    private fun answerPicker(activity: Activity, file: File) {
        val picker = pickers.removeFirstOrNull() ?: error("no document picker is open")
        val uri = if (picker.intent.action == Intent.ACTION_CREATE_DOCUMENT) {
            val picked = Uri.parse("content://launcher.documents/" + Uri.encode(file.absolutePath))
            shadowOf(activity.contentResolver).registerOutputStreamSupplier(picked) { FileOutputStream(file) }
            picked
        } else {
            check(file.isFile) { "no file $file" }
            Uri.fromFile(file)
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** What each window shows: its texts, fields and controls, indented by depth. */
    private fun screen(): String = buildString {
        fun print(n: SemanticsNode, depth: Int) {
            val c = n.config
            val parts = listOfNotNull(
                c.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }?.let { "\"$it\"" },
                c.getOrNull(SemanticsProperties.EditableText)?.let { "field [${it.text}]" },
                c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "($it)" },
                c.getOrNull(SemanticsProperties.ToggleableState)?.let { if (it == ToggleableState.On) "[x]" else "[ ]" },
                c.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.takeIf { SemanticsActions.SetProgress in c }
                    ?.let { "slider ${it.current} of ${it.range.start}..${it.range.endInclusive}" },
                "button".takeIf { SemanticsActions.OnClick in c },
                "disabled".takeIf { SemanticsProperties.Disabled in c },
            )
            if (parts.isNotEmpty()) appendLine("  ".repeat(depth) + parts.joinToString(" "))
            n.children.forEach { print(it, depth + if (parts.isEmpty()) 0 else 1) }
        }
        roots().forEach { print(it.semanticsOwner.unmergedRootSemanticsNode, 0); appendLine("--") }
    }

    /** Runs the main looper (a frame each 16 ms, the app's coroutines) for about [ms] of its clock. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun pump(ms: Long) {
        repeat((ms / 16).toInt().coerceAtLeast(1)) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        roots().forEach { it.measureAndLayoutForTest() }
    }

    /**
     * Runs the main looper (frames, the app's coroutines) until the screen has not changed for two
     * seconds, up to 30 s; with [until], until it shows that text too, failing with the screen when it never did.
     */
    private fun settle(until: String? = null): String {
        var last = ""
        var sameSince = System.currentTimeMillis()
        val end = sameSince + 30_000
        while (System.currentTimeMillis() < end) {
            pump(100)
            val now = screen()
            if (now != last) { last = now; sameSince = System.currentTimeMillis() }
            else if (System.currentTimeMillis() - sameSince >= 2_000 && (until == null || until in now)) break
            Thread.sleep(50)
        }
        check(until == null || until in last) { "\"$until\" did not show within 30 s\n" + screen() }
        return last
    }

    /**
     * Background work due within a minute (the outbox sync, a poll) runs as on a phone that is
     * online once that minute passed; the test WorkManager runs work only when told.
     */
    private fun runDueWork(): Boolean {
        val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
        val due = WorkManager.getInstance(context).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
            .filter { it.periodicityInfo == null && it.initialDelayMillis <= 60_000 }
        due.forEach { driver.setAllConstraintsMet(it.id); driver.setInitialDelayMet(it.id) }
        return due.isNotEmpty()
    }

    /** What the stand-in "sent" to [recipient] (an e-mail address or a phone number), oldest first. */
    private fun outbox(recipient: String): String {
        val c = URI(context.getString(R.string.supabase_url) + "/stub/outbox?email=" + URLEncoder.encode(recipient, "UTF-8")).toURL().openConnection() as HttpURLConnection
        c.setRequestProperty("apikey", context.getString(R.string.supabase_anon_key))
        return c.inputStream.bufferedReader().readText()
    }

    /** The newest link in the stand-in's outbox for [email]. */
    private fun mailLink(email: String): String =
        Regex("\"link\":\"([^\"]+)\"").findAll(outbox(email)).lastOrNull()?.groupValues?.get(1) ?: error("no mail for $email")
}
