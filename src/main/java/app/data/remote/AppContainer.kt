package app.data.remote

import android.content.Context
import app.account2.SupabaseAuthRepository
import app.ai.chat.AuthRepository
import app.ai.chat.SupabaseRestClient
import com.fenlelix.onecareer.R
import com.russhwolf.settings.SharedPreferencesSettings
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.FlowType
import io.github.jan.supabase.auth.SettingsCodeVerifierCache
import io.github.jan.supabase.auth.SettingsSessionManager
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import settings.SettingsStore
import kotlin.time.Duration.Companion.seconds

/**
 * The app's services, built once in OneCareerApp.onCreate and handed to the UI through
 * [StoreHolder.store]. The back end's address and key are settings (res/values/config.xml).
 */
class AppContainer(val context: Context) {
    val appContext: Context = context.applicationContext

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** Where the web app lives; links the app can't show natively open there. */
    val webBase: String = appContext.getString(R.string.web_base_url)

    val supabase: SupabaseClient = createSupabaseClient(
        supabaseUrl = appContext.getString(R.string.supabase_url),
        supabaseKey = appContext.getString(R.string.supabase_anon_key),
    ) {
        requestTimeout = 90.seconds
        install(Auth) {
            scheme = "onecareer"
            host = "auth-callback"
            flowType = FlowType.PKCE
            // The session is kept in the app's own preferences, and restored when the client is
            // built rather than when the process lifecycle starts.
            val store = SharedPreferencesSettings(appContext.getSharedPreferences("oc_auth", Context.MODE_PRIVATE))
            sessionManager = SettingsSessionManager(store)
            codeVerifierCache = SettingsCodeVerifierCache(store)
            enableLifecycleCallbacks = false
        }
        install(Postgrest)
    }

    private val rest: SupabaseRestClient by lazy { SupabaseRestClient(supabase) }

    fun restClient(): SupabaseRestClient = rest

    val auth: AuthRepository = SupabaseAuthRepository(supabase, this, scope)

    val authRepository: AuthRepository get() = auth

    val settingsStore: SettingsStore = SettingsStore(appContext)

    // platform:
    val prefs: settings.AppPrefs by lazy { settings.AppPrefs(appContext) }
    val practiceRepository: SupabaseRestClient get() = rest
    val notificationRepository: app.account2.NotificationRepository by lazy {
        app.account2.NotificationRepository(rest, auth, supabase)
    }
    val dailyPlanRepository: app.account2.DailyPlanRepository by lazy { app.account2.DailyPlanRepository(rest) }
}
