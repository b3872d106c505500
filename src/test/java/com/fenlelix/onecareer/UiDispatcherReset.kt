package com.fenlelix.onecareer

import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Compose's AndroidUiDispatcher.Main is made once per JVM, while Robolectric drops the main
 * looper's messages after each test. A dispatch posted as a test ends (a background write wakes the
 * global snapshot's apply loop) leaves it marked scheduled with its message gone: nothing runs on it
 * again, the global snapshot keeps its changes unapplied, and every later test waits for Compose to
 * go idle until it times out. Before each test this runs what it holds, which clears the mark.
 */
class UiDispatcherReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val type = AndroidUiDispatcher::class.java
        val main = type.getMethod("access\$getMain\$delegate\$cp").invoke(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor]
        type.getMethod("access\$performTrampolineDispatch", type).invoke(null, dispatcher)
    }
}
