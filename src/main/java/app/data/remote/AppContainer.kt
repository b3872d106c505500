package app.data.remote

import android.content.Context
import app.account2.AccountRequests
import app.account2.AppRepositories
import app.account2.ChatRepository
import app.account2.CountryPackRepository
import app.account2.CountsRepository
import app.account2.DailyPlanRepository
import app.account2.NotificationRepository
import app.account2.ProfileRepository
import app.account2.SupabaseAuthRepository
import app.ai.chat.AuthRepository
import app.ai.chat.SupabaseRestClient
import app.main2.SessionLockObserver
import app.state.AppContextHolder
import com.fenlelix.onecareer.R
import connectivity.ConnectivityMonitor
import com.russhwolf.settings.SharedPreferencesSettings
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.FlowType
import io.github.jan.supabase.auth.SettingsCodeVerifierCache
import io.github.jan.supabase.auth.SettingsSessionManager
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.realtime.Realtime
import io.github.jan.supabase.storage.Storage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import settings.SettingsStore
import kotlin.time.Duration.Companion.seconds

/**
 * The app's services, built once in OneCareerApp.onCreate and handed to the UI through
 * [StoreHolder.store]. The back end's address and key are settings (res/values/config.xml).
 */
class AppContainer(val context: Context) {
    val appContext: Context = context.applicationContext

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val applicationScope: CoroutineScope get() = scope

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
        install(Storage)
        // realtime: live inserts for the notifications inbox (NotificationRealtimeSubscriber).
        install(Realtime)
    }

    /** The Supabase client under the other names its callers read. */
    val client: SupabaseClient get() = supabase
    val httpClient: SupabaseClient get() = supabase

    /** The one REST client (tables, RPCs, edge functions); the other names are its callers'. */
    val practiceRepository: SupabaseRestClient by lazy { SupabaseRestClient(supabase) }
    val rest: SupabaseRestClient get() = practiceRepository
    val profileRepository: SupabaseRestClient get() = practiceRepository
    val api: SupabaseRestClient get() = practiceRepository
    val practice: SupabaseRestClient get() = practiceRepository
    val practiceRepo: SupabaseRestClient get() = practiceRepository
    val rpcClient: SupabaseRestClient get() = practiceRepository
    val restApi: SupabaseRestClient get() = practiceRepository

    fun restClient(): SupabaseRestClient = practiceRepository
    /** The REST client as the meeting room's view model (app/meet/MeetViewModel.kt) calls it. */
    fun http(): SupabaseRestClient = practiceRepository
    /** The REST client as a property, as the ID card check (app/identity/CardVerifier) reads it. */
    val restClient: SupabaseRestClient get() = practiceRepository
    /** The REST client as the AI rewrite (app/ai/ui/AiRewriteCoroutine) calls the ai-gateway through it. */
    val supabaseClient: SupabaseRestClient get() = practiceRepository

    // storage: the REST client, the session and the offline store's cache under the names app/storage calls.
    fun rest(): SupabaseRestClient = practiceRepository
    val sessionTokens: AuthRepository get() = auth
    fun cache(): app.data.OfflineRepository = timerRepository

    /** Sign-in state and the session; [auth] and [authRepository] are the same object. */
    val sessionManager: SupabaseAuthRepository = SupabaseAuthRepository(supabase, this, scope)

    val auth: AuthRepository get() = sessionManager

    val authRepository: AuthRepository get() = auth

    val sessionRepository: AuthRepository get() = auth

    val settingsStore: SettingsStore = SettingsStore(appContext)

    /** The application context for the stores that open their files from it. */
    val fileStore: AppContextHolder = AppContextHolder(appContext)

    val appScope: CoroutineScope get() = scope

    // The repositories over the REST client, each built on first use.
    val countsRepository: CountsRepository by lazy { CountsRepository(practiceRepository, sessionManager) }
    val dailyPlanRepository: DailyPlanRepository by lazy { DailyPlanRepository(practiceRepository) }
    val accountRequests: AccountRequests by lazy { AccountRequests(practiceRepository) }
    val notificationRepository: NotificationRepository by lazy {
        NotificationRepository(practiceRepository, sessionManager, supabase)
    }
    internal val chatRepository: ChatRepository by lazy { ChatRepository(practiceRepository) }
    val appRepositories: AppRepositories by lazy {
        AppRepositories(appContext, practiceRepository, fileStore, sessionManager)
    }
    val userProfileRepository: ProfileRepository by lazy { ProfileRepository(practiceRepository, sessionManager) }
    val contactRepository: ProfileRepository get() = userProfileRepository

    /** Whether the device is online; [connectivity] is the same monitor. */
    val network: ConnectivityMonitor by lazy { ConnectivityMonitor(appContext) }
    val connectivity: ConnectivityMonitor get() = network

    /** The app lock: locks the signed-in session when the app comes back after a while away. */
    val sessionLock: SessionLockObserver by lazy { SessionLockObserver(fileStore, scope) }

    val prefs: settings.AppPrefs by lazy { settings.AppPrefs(appContext) }

    /** The REST client the guided tour records its progress through (MainScreen's TourController). */
    fun tourStore(): SupabaseRestClient = practiceRepository

    val countryPackRepository: CountryPackRepository by lazy { CountryPackRepository(practiceRepository) }

    /** The offline store (local rows, the outbox SyncWorker replays, cached JSON); the other names are its callers'. */
    val timerRepository: app.data.OfflineRepository by lazy { app.data.OfflineRepository(appContext, SupabaseRestClient.json) }
    val localStore: app.data.OfflineRepository get() = timerRepository
    fun live(): app.data.OfflineRepository = timerRepository
    val offline: app.data.OfflineRepository get() = timerRepository
    val offlineRepository: app.data.OfflineRepository get() = timerRepository
    val settingsRepository: app.data.OfflineRepository get() = timerRepository

    /** The session state once it is known (not while the stored session is being restored). */
    suspend fun awaitSessionStatus(): app.account2.AuthState =
        sessionManager.sessionStatus.first { it !is app.account2.AuthLoading }

    fun accountViewModel(): app.action.AccountViewModel = app.action.AccountViewModel(this)
    suspend fun signOut() = sessionManager.signOut()

    /** A profile that already holds its life stage and country marks onboarding done on this device. */
    suspend fun syncProfile(profile: com.fenlelix.onecareer.core.model.Profile?, settings: app.ai.chat.LocalSettings?) {
        if (profile == null || settings == null || settings.onboarded || app.action.needsOnboarding(false, profile)) return
        sessionManager.currentUserId()?.let { app.ai.chat.markOnboarded(appContext, it) }
    }

    // mehub: the offline store under the names the projects screens and repository read.
    val store: app.data.OfflineRepository get() = timerRepository
    val timer: app.data.OfflineRepository get() = timerRepository

    // applications: the offline store under the name the tasks repository reads (and cache(), above).
    val dataSource: app.data.OfflineRepository get() = timerRepository

    // today: the REST client under the names the dashboard's loaders take it by, the session, and the scan import.
    val applicationsRepository: SupabaseRestClient get() = practiceRepository
    val scheduleRepository: SupabaseRestClient get() = practiceRepository
    val session: SupabaseAuthRepository get() = sessionManager
    val documents: DocumentImports by lazy { DocumentImports(this) }
    // job board: the offline store its repository keeps the user's applications in for a minute.
    val responses: app.data.OfflineRepository get() = timerRepository
    // explore: the offline store under the names the directory, grades and My reviews read it by.
    val cache: app.data.OfflineRepository get() = timerRepository
    fun store(): app.data.OfflineRepository = timerRepository
}

/** Saves a finished scan's pages as a document ([app.attachments.DocumentImporter]); gives its id. */
class DocumentImports(private val c: AppContainer) {
    suspend fun import(context: Context, scan: app.attachments.ScanResult) = app.attachments.DocumentImporter.importPages(c, context, scan)
}
