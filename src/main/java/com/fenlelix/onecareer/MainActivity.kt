package com.fenlelix.onecareer

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import app.ai.chat.LocalSettings
import app.ai.chat.ThemeMode
import app.ai.ui.AppTheme
import app.attachments.ShareImporter
import app.data.remote.AppContainer
import app.data.remote.StoreHolder

import io.github.jan.supabase.auth.handleDeeplinks

import java.io.File

import kotlinx.coroutines.launch

import ui.OneCareerRoot

class MainActivity : FragmentActivity() {

    @JvmField
    val linkState = mutableStateOf<String?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash stays up while the stored session is being restored; the condition polls the
        // auth loading state each time the splash asks.
        val splash = installSplashScreen()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        splash.setKeepOnScreenCondition { appContainer().auth.isLoading() }
        // A restored instance skips intent handling so the same link is not delivered again after
        // recreation.
        if (savedInstanceState == null) {
            handleIntent(intent)
            // Fresh start: clear the files left in the "open" cache folder.
            try {
                // mkdirs lets listFiles return a list on the first run. Only direct entries are
                // removed, and delete fails quietly on non-empty subfolders.
                val openFile = File(cacheDir, "open")
                openFile.mkdirs()
                openFile.listFiles()?.forEach { it.delete() }
            } catch (ignore: Throwable) {
            }
        }
        setContent { AppContent() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later reads of intent see this one and not the launch
        // intent.
        setIntent(intent)
        handleIntent(intent)
    }

    // The setContent body: settings, system bars by theme, the container and the theme around the
    // app root.
    @Composable
    fun AppContent() {
        val container = appContainer()
        val settings by container.settingsStore.settings.collectAsState(LocalSettings())
        val dark = when (settings.theme) {
            ThemeMode.SYSTEM -> isSystemInDarkTheme()
            ThemeMode.LIGHT -> false
            ThemeMode.DARK -> true
        }
        LaunchedEffect(dark) {
            val scrim = Color.Transparent.toArgb()
            val style = if (dark) SystemBarStyle.dark(scrim) else SystemBarStyle.light(scrim, scrim)
            enableEdgeToEdge(style, style)
        }
        CompositionLocalProvider(StoreHolder.store provides container) {
            AppTheme(settings) { content() }
        }
    }

    // Compose content: the app root with the pending link.
    @Composable
    fun content() {
        // Clearing linkState lets the root mark a link as consumed, so it is not delivered again.
        val onLinkConsumed = remember(this) { { linkState.value = null } }
        OneCareerRoot.render(linkState.value, onLinkConsumed)
    }

    fun appContainer(): AppContainer {
        val app = application as OneCareerApp
        return app.requireContainer()
    }

    // Handle the oc_link extra, link URIs, shared content and Supabase auth redirect URIs.
    fun handleIntent(intent: Intent?) {
        if (intent == null) return
        val container = appContainer()

        // Supabase auth redirect (onecareer://auth-callback): flag a recovery flow if needed,
        // then route it to the SupabaseClient for handling.
        val data: Uri? = intent.data
        val isSupabaseRedirect = data != null &&
                data.scheme == "onecareer" &&
                data.host == "auth-callback"
        if (isSupabaseRedirect) {
            var isRecovery = false
            if (data?.getQueryParameter("flow") == "recovery") isRecovery = true
            val frag = data?.fragment
            if (frag != null && frag.contains("type=recovery")) {
                isRecovery = true
            }
            if (isRecovery) {
                container.auth.recoveryPending.value = true
            }
            // Delegate redirect handling to Supabase SDK
            container.auth.client.handleDeeplinks(intent)
            // Auth redirects return here, so they never become a link or a share.
            return
        }

        val action = intent.action
        val sendAction = action == Intent.ACTION_SEND || action == Intent.ACTION_SEND_MULTIPLE

        // Detect share action or pass to standard link detection
        var link: String? = null
        if (!sendAction) {
            // Extract link from intent: either from custom extra or from intent data
            val customExtra = intent?.getStringExtra("oc_link")
            val candidate = customExtra
                ?: intent?.data?.toString()?.takeIf {
                    it != null && (it.startsWith("https://") || it.startsWith("onecareer://open") || it.startsWith("onecareer://action/"))
                }
            // A blank value leaves link null, so linkState keeps its current value.
            if (candidate != null && !candidate.isBlank()) {
                link = candidate
            }
        }

        when {
            sendAction -> {
                // The import runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed first.
                lifecycleScope.launch {
                    ShareImporter.handleSendIntent(this@MainActivity, intent)
                }
                return
            }

            link != null -> {
                linkState.value = link
            }
        }
    }
}
