package app.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import app.tour.GuideCatalog
import app.tour.TourController
import app.tour.TourStep
import com.fenlelix.onecareer.core.nav.HomeRoute
import kotlinx.coroutines.delay

/** Starts a guide chapter for the current destination once no other tour or chapter is active. */
class GuideTipsTrigger(
    private val navDestination: NavDestination?,
    private val tour: TourController,
    private val tips: List<TourStep>,
    private val dismissedFlag: MutableState<Boolean>,
    private val activeTour: MutableState<Any?>,
) {
    /** A running cross-panel step that no longer applies to this destination is cleared; otherwise, after a short
     *  settle, the first pending tip starts on Home, or else the first catalog chapter matching the destination. */
    suspend fun run() {
        val nav = navDestination ?: return
        val step = tour.currentStep
        if (step != null && step.crossPanel) {
            // A step whose icon is null counts as automatable and is kept.
            val automatable = step.step.icon?.invoke(nav) ?: true
            if (!automatable) { tour.clearSelection(); return }
        }
        // Only act once chapters have loaded and no step or chapter is running or pending.
        if (tour.chapters == null || step != null || tour.pendingChapterState.value != null) return
        if (dismissedFlag.value || activeTour.value != null) return
        delay(900) // settle: don't act on a stale post-login/transition read
        // Check again after the delay, because a tour may have started while waiting.
        if (tour.currentStep != null) return
        val eligible = tips.firstOrNull() ?: return
        // The "guide_tips_off" flag suppresses both the Home tip and the catalog chapters.
        if (!tour.isCompleted("guide_tips_off") && nav.hasRoute(HomeRoute::class) &&
            !tour.isCompleted(eligible.id)) {
            // Resumes at the saved step for this tip, or at 0 if none is saved.
            tour.startChapter(eligible, false, tour.chapters?.get(eligible.id)?.step ?: 0)
            return
        }
        val chapter = if (tour.isCompleted("guide_tips_off")) null else {
            // The first matching chapter in catalog order wins.
            GuideCatalog.chapters.firstOrNull { it.icon?.invoke(nav) == true }
                ?.takeIf { !tour.isCompleted(it.id) && (it.target?.let { id -> !tour.isDone(id) } ?: true) }
        }
        if (chapter != null) tour.startChapter(chapter, true, 0)
    }
}
