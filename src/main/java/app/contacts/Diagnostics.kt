/*
 * Wires a proctoring panel into a Compose tree. renderPanel builds a reporter. When the config is
 * enabled and its mode is not OFF, it installs side effects that watch the session phase, window
 * focus, system events, screen pinning and app state, all reporting to one SnapshotSink. Every
 * effect reads the sink through a State from rememberUpdatedState, so a new sink passed on
 * recomposition reaches running effects without restarting them. Extra effects run only in STRICT
 * mode, and emit is the shared helper that wraps a name, duration and fields into an
 * IntegrityEvent.
 */
package app.contacts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.data.remote.LocalAppContainer

internal object Diagnostics {
    /**
     * The default factory throws, so reading LocalReporter outside renderPanel's provider fails at
     * once instead of yielding an unconnected reporter.
     */
    val LocalReporter = staticCompositionLocalOf<DiagnosticsReporter> {
        error("No DiagnosticsReporter provided")
    }

    @Composable
    fun installProviders(config: ProctorConfig, sink: SnapshotSink) {
        val ctx = LocalContext.current
        val owner = LocalLifecycleOwner.current
        val container = LocalAppContainer.current
        // Effects keyed on Unit capture this State once, and reading .value at emit time picks up
        // whichever sink the latest recomposition passed.
        val sinkState = rememberUpdatedState(sink)
        DisposableEffect(Unit) {
            SessionPhaseEffect(ctx, config, sinkState, container).invoke(this)
        }
        // Keyed on the lifecycle owner, so the focus effect is disposed and rebuilt when the owner
        // changes, while the Unit-keyed effects run once per entry into composition.
        DisposableEffect(owner) {
            FocusEffect(owner, ctx, sinkState).invoke(this)
        }
        DisposableEffect(Unit) {
            SystemEffect(ctx, sinkState, 0).invoke(this)
        }
        // LaunchedEffect coroutines are cancelled when this composable leaves composition, which
        // is what ends the polling and collecting loops started here.
        LaunchedEffect(Unit) {
            PinningWatcher(ctx, config, sinkState).run(this)
        }
        DisposableEffect(Unit) {
            SystemEffect(ctx, sinkState, 1).invoke(this)
        }
        LaunchedEffect(Unit) {
            StateCollector(container, sinkState).run(this)
        }
        DisposableEffect(Unit) {
            SystemEffect(sinkState, ctx).invoke(this)
        }
        // Because this branch is evaluated in composition, leaving STRICT mode drops these effects
        // from composition and disposes or cancels them.
        if (config.mode == ProctorMode.STRICT) {
            DisposableEffect(owner) {
                StrictModeEffect(ctx, owner, config, sinkState, container).invoke(this)
            }
            LaunchedEffect(Unit) {
                ProbeLauncher(ctx, sinkState).run(this)
            }
        }
    }

    fun emit(sink: State<SnapshotSink>, name: String, durationMs: Long,
             fields: Map<String, Any?>) {
        // Records on the sink held by the State at this moment, not the one present when the
        // caller was created.
        sink.value.record(IntegrityEvent(name, durationMs, fields))
    }

    fun emit(sink: State<SnapshotSink>, name: String, durationMs: Long) {
        emit(sink, name, durationMs, emptyMap())
    }

    @Composable
    fun renderPanel(config: ProctorConfig, sink: SnapshotSink, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
        HostSetup()
        // For example, enabled = true with mode OFF gives false, so no effect providers are
        // installed and the reporter is built disabled.
        val enabled = config.enabled && config.mode != ProctorMode.OFF
        val reporter = remember(sink, enabled) { DiagnosticsReporter(sink, enabled) }
        val status = rememberStatus(sink.status())
        if (enabled) {
            installProviders(config, sink)
        }
        // Keyed on sink and enabled, so a change to either builds new handlers.
        val textToolbar = remember(sink, enabled) { GuardedTextToolbar(TextActionHandler(enabled, sink, 1)) }
        val clipboard = remember(sink, enabled) { GuardedClipboardManager(ClipboardActionHandler(enabled, sink, 0)) }
        // Text toolbar and clipboard are only replaced when the config asks for it
        val providers = if (config.lockClipboard) {
            arrayOf<ProvidedValue<*>>(
                LocalTextToolbar provides textToolbar,
                LocalClipboardManager provides clipboard,
                LocalReporter provides reporter,
            )
        } else {
            // Without lockClipboard the platform toolbar and clipboard stay in place, and only the
            // reporter is provided.
            arrayOf<ProvidedValue<*>>(LocalReporter provides reporter)
        }
        CompositionLocalProvider(*providers) {
            ProctorFrame(modifier, enabled, sink, status, content, reporter)
        }
    }
}
