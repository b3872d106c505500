package app.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppContainer
import app.feature.Feature
import app.money.CareerStage
import app.money.EntryCount
import app.money.Visibility
import app.money.careerStageOf
import com.fenlelix.onecareer.core.model.AccountDeletion
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Home shell state: the profile, country pack, career stage, hidden features, engagement counts, enforcement,
 * pending account deletion and the signed-in e-mail. The per-capability queries run in parallel; each one that
 * yields nothing falls back to the previous value, so the shell still renders.
 *
 * The "notifications" entry of the counts carries the unread-inbox count pushed in through [setNotificationCount].
 */
class HomeViewModel(private val c: AppContainer) : ViewModel(), HomeActions {
    private var loadJob: Job? = null
    private var lastReloadAt = 0L

    /**
     * The e-mail is read up front so it is available before the first reload finishes.
     */
    private val state = MutableStateFlow(Readiness(email = c.sessionRepository.supabase.auth.currentUserOrNull()?.email))

    /** Cold one-shot UI commands — emitted, never retained (never replayed across recreation). */
    private val _events = MutableSharedFlow<Unit>(extraBufferCapacity = 8)
    val events: SharedFlow<Unit> = _events

    val uiState: StateFlow<Readiness> = state.asStateFlow()

    /**
     * The first load is forced past the throttle. Polling every 20 s clears the 15 s window unless
     * a refresh came in between.
     */
    init { reload(force = true); viewModelScope.launch { pollShell() }; viewModelScope.launch { awaitStatus() } }

    /** Push the unread-inbox count into the shell; negative counts are stored as 0. */
    override fun setNotificationCount(count: Int) {
        // Only the second count is replaced; the first is kept, or set to 0 if the entry is new.
        // For example, -3 is stored as 0.
        state.update { s -> s.copy(counts = s.counts + ("notifications" to EntryCount(s.counts["notifications"]?.count ?: 0, count.coerceAtLeast(0)))) }
    }

    /** Optimistically marks the account as scheduled for deletion; the next reload replaces it. */
    override fun scheduleDeletion(scheduledFor: String?) = state.update { it.copy(deletion = AccountDeletion(status = "scheduled", scheduledFor = scheduledFor)) }

    /** Reloads unless the last reload started less than 15 s ago. */
    override fun refresh() { reload(force = false) }

    /** Rebuild the shell, at most once per 15 s unless [force]d; a new reload cancels the one still running. */
    fun reload(force: Boolean = false) {
        val now = System.currentTimeMillis()
        // The timestamp is set before the load starts, so a reload that fails or is cancelled
        // still holds off the next one for 15 s.
        if (!force && now - lastReloadAt < 15_000) return
        lastReloadAt = now
        // Cancelling the previous reload keeps an older, slower result from overwriting a newer
        // one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val profileQuery = async { runCatching { c.profileRepository.load() }.getOrNull() }
            val countsQuery = async { runCatching { c.featureRepository.counts() }.getOrNull() }
            // A failed employer query gives 0, not the previous value, so a non-PRO stage then
            // hides the pay features.
            val employerQuery = async { runCatching { c.featureRepository.employerCount() }.getOrDefault(0) }
            val orgQuery = async { runCatching { c.orgRepository.isOrgAllowed() }.getOrNull() }
            val enforcementQuery = async { runCatching { c.sessionRepository.enforcement() }.getOrNull() }
            val deletionQuery = async { runCatching { c.sessionRepository.accountDeletion() }.getOrNull() }

            val profile = profileQuery.await() ?: state.value.profile
            // The pack depends on the profile's country code, so it is loaded after the profile
            // instead of in parallel.
            val pack = runCatching { c.documentRepository.load(profile?.countryCode) }.getOrNull() ?: state.value.pack
            val counts = countsQuery.await() ?: state.value.counts
            val applications = counts["applications"]?.count ?: 0
            val offers = counts["offers"]?.count ?: 0
            val transitions = counts["transitions"]?.count ?: 0
            val employers = employerQuery.await()
            val orgAllowed = orgQuery.await() ?: state.value.orgAllowed
            // The snapshot is taken after the awaits, so fields this reload doesn't rebuild keep
            // any value set while it ran.
            val current = state.value
            val stage = careerStageOf(profile?.lifeStage, profile?.accountType)
            val lifeStage = profile?.lifeStage

            // Features hidden because they don't apply yet at this stage or have nothing behind them.
            val hiddenFeatures = LinkedHashSet<Feature>()
            if (!orgAllowed) {
                hiddenFeatures.add(Feature.ORG)
            }
            if (stage != CareerStage.PRO) {
                // Offers stay visible once there is at least one offer or one application.
                if (offers == 0 && applications == 0) {
                    hiddenFeatures.add(Feature.OFFERS)
                }
                if (transitions == 0 && offers == 0) {
                    hiddenFeatures.add(Feature.TRANSITIONS)
                }
                if (employers == 0) {
                    hiddenFeatures += listOf(Feature.PAYSLIPS, Feature.TAX_DOCS, Feature.PF_UAN, Feature.TAKE_HOME)
                }
                // For example, a STUDENT with lifeStage "school" and 0 applications also loses
                // cover letters, contacts, guard and applications.
                if (stage == CareerStage.STUDENT && (lifeStage == "school" || lifeStage == "senior_school") && applications == 0) {
                    hiddenFeatures += listOf(Feature.COVER_LETTERS, Feature.CONTACTS, Feature.GUARD, Feature.APPLICATIONS)
                }
            }
            val visibility = Visibility(pack.hidden, hiddenFeatures)

            val enforcement = enforcementQuery.await() ?: state.value.enforcement
            val deletion = deletionQuery.await() ?: state.value.deletion
            // The e-mail is read again at commit time, since the session may have changed during
            // the load.
            state.value = current.copy(
                loaded = true,
                profile = profile,
                pack = pack,
                stage = stage,
                visibility = visibility,
                counts = counts,
                enforcement = enforcement,
                deletion = deletion,
                email = c.sessionRepository.supabase.auth.currentUserOrNull()?.email,
                orgAllowed = orgAllowed,
            )
        }
    }
}
