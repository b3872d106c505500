/*
 * Both constructors fill the same private fields with different types, and invoke switches on kind
 * to cast them back. Kind 0 reads the campus view model, MyAlumni and two extra MutableState
 * holders, while kind 1 reads a CacheUi, LearnRepository, CacheLoader, item list and MySkill. For
 * either kind invoke derives a loading flag from the cache states, caches a refresh callback and
 * passes both, with a keyed child content, to ContentSlot. The scaffold padding p1 is not applied
 * here but handed on to the child content. The casts hold only because each constructor sets kind
 * to match what it stored.
 */
package alumni.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import cache.CacheLoader
import app.ui2.CacheUi
import app.display.ActionCallback
import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel
import com.fenlelix.onecareer.feature.campus.MyAlumni
import com.fenlelix.onecareer.feature.learn.LearnRepository
import com.fenlelix.onecareer.feature.learn.MySkill
import learnactions.HandleAction
import learnui.SkillTabContent
import navigation.LearnScreenNavigator
import slots.ContentSlot

// Scaffold body for the campus tab (kind 0) and the skill tab (kind 1): a refreshable slot
// wrapped around the tab's own content.
internal class CampusTabContent : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * Fixed by the constructor and never reassigned; every cast in invoke depends on it.
     */
    private val kind: Int
    /**
     * Holds an AlumniCampusViewModel for kind 0 and a nullable CacheUi for kind 1.
     */
    private val source: Any?
    private val loadState: MutableState<*>
    private val controller: ActionCallback
    private val entries: List<*>
    private val index: Int
    private val options: LearnScreenNavigator
    /**
     * Holds a MutableState for kind 0 and the LearnRepository for kind 1; query likewise holds a
     * MutableState or the CacheLoader.
     */
    private val filter: Any?
    private val query: Any?
    private val secondState: MutableState<*>
    /**
     * Holds MyAlumni for kind 0 and a List for kind 1, and subject holds a String or a MySkill to
     * match.
     */
    private val items: Any?
    private val pageState: MutableState<*>
    private val selectedState: MutableState<*>
    private val busyState: MutableState<*>
    private val subject: Any?

    internal constructor(
        tabIndex: Int,
        loadState: MutableState<*>,
        secondState: MutableState<*>,
        pageState: MutableState<*>,
        selectedState: MutableState<*>,
        busyState: MutableState<*>,
        filter: MutableState<*>,
        query: MutableState<*>,
        controller: ActionCallback,
        navigator: LearnScreenNavigator,
        source: AlumniCampusViewModel,
        alumni: MyAlumni,
        subject: String,
        entries: List<*>,
    ) {
        // Campus variant: alumni goes into items and the two extra states go into filter and
        // query.
        this.kind = 0
        this.source = source
        this.loadState = loadState
        this.secondState = secondState
        this.controller = controller
        this.index = tabIndex
        this.pageState = pageState
        this.items = alumni
        this.entries = entries
        this.options = navigator
        this.selectedState = selectedState
        this.busyState = busyState
        this.subject = subject
        this.filter = filter
        this.query = query
    }

    /**
     * Skill variant: its parameter order differs from the campus constructor, so arguments are
     * matched to fields by name below.
     */
    internal constructor(
        source: CacheUi?,
        learn: LearnRepository,
        loader: CacheLoader,
        loadState: MutableState<*>,
        controller: ActionCallback,
        entries: List<*>,
        navigator: LearnScreenNavigator,
        items: List<*>,
        skill: MySkill,
        secondState: MutableState<*>,
        tabIndex: Int,
        pageState: MutableState<*>,
        selectedState: MutableState<*>,
        busyState: MutableState<*>,
    ) {
        this.kind = 1
        this.source = source
        // learn and loader reuse the filter and query slots, and invoke casts them back only when
        // kind is 1.
        this.filter = learn
        this.query = loader
        this.loadState = loadState
        this.controller = controller
        this.entries = entries
        this.options = navigator
        this.items = items
        this.subject = skill
        this.secondState = secondState
        this.index = tabIndex
        this.pageState = pageState
        this.selectedState = selectedState
        this.busyState = busyState
    }

    override operator fun invoke(
        p1: PaddingValues,
        p2: Composer,
        p3: Int,
    ) {
        // Fold in whether the padding argument changed, as the Compose compiler does.
        val dirty = if ((p3 and 6) == 0) p3 or (if (p2.changed(p1)) 4 else 2) else p3
        // Example: p3 = 16 with unchanged padding gives dirty = 18, which skips when the composer
        // allows; changed padding gives 20, and 20 & 0x13 = 16, so the body runs.
        if ((dirty and 0x13) == 18 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        if (kind == 0) {
            // Both states are cast to CacheUi, and the slot shows loading if either one is
            // loading.
            val screenLoading =
                (loadState.value as CacheUi).loading ||
                    (secondState.value as CacheUi).loading
            p2.startReplaceGroup(1717689839)
            val campus = source as AlumniCampusViewModel
            val campusChanged = p2.changedInstance(campus)
            var onAction = p2.rememberedValue()
            // The refresh callback is rebuilt only when the view model instance changes, so
            // ContentSlot gets the same object across recompositions.
            if (campusChanged || onAction === Composer.Empty) {
                onAction = AlumniFilterAction(campus, 0)
                p2.updateRememberedValue(onAction)
            }
            p2.endReplaceGroup()
            // The child AlumniTabContent receives the padding and every stored value, with items
            // cast to MyAlumni, subject to String and filter and query to MutableState.
            ContentSlot(
                screenLoading,
                onAction as () -> Unit,
                null,
                I0.e_2.c(
                    2132332347,
                    AlumniTabContent(
                        p1,
                        loadState,
                        controller,
                        index,
                        pageState,
                        items as MyAlumni,
                        campus,
                        entries,
                        options,
                        selectedState,
                        secondState,
                        busyState,
                        subject as String,
                        filter as MutableState<*>,
                        query as MutableState<*>,
                    ),
                    p2,
                ),
                p2,
                3072,
                4,
            )
        } else {
            // A null CacheUi is allowed here and passed on to SkillTabContent unchanged.
            val cache = source as CacheUi?
            val screenLoading =
                if (!(loadState.value as CacheUi).loading) {
                    cache != null && cache.loading
                } else {
                    true
                }
            p2.startReplaceGroup(206715448)
            val learn = filter as LearnRepository
            val learnChanged = p2.changedInstance(learn)
            val loader = query as CacheLoader
            // or rather than || keeps both instance checks running, since each one consumes a
            // slot; a change to either instance rebuilds the callback.
            val invalid = learnChanged or p2.changedInstance(loader)
            var onAction = p2.rememberedValue()
            if (invalid || onAction === Composer.Empty) {
                onAction = HandleAction(learn, 28, loader)
                p2.updateRememberedValue(onAction)
            }
            p2.endReplaceGroup()
            // SkillTabContent receives the padding, the nullable cache and the same shared states
            // as the campus branch, with items cast to List and subject to MySkill.
            ContentSlot(
                screenLoading,
                onAction as () -> Unit,
                null,
                I0.e_2.c(
                    -1979397153,
                    SkillTabContent(
                        p1,
                        cache,
                        loadState,
                        controller,
                        entries,
                        options,
                        learn,
                        items as List<*>,
                        subject as MySkill,
                        secondState,
                        index,
                        pageState,
                        selectedState,
                        busyState,
                    ),
                    p2,
                ),
                p2,
                3072,
                4,
            )
        }
    }
}
