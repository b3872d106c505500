/*
 * Renders one of three slots picked by slot: 0 is a paging footer from a DirUi state, 1 a loading
 * indicator or an error message with retry from a CacheUi state, and any other value three filter
 * chips from a DirUi state. Each slot calls composer.P() instead of rendering when changed masked
 * with 0x11 equals 16 and composer.C() returns true. Every click callback is an AlumniFilterAction
 * on viewModel with its own number. A new one is built and passed to composer.g0 only when
 * composer.i(viewModel) returns true or composer.L() returns A0.n_2.a; otherwise the object from
 * composer.L() is reused.
 */
package alumni.ui

import app.ai.chat.ChatException
import app.ai.chat.UnknownException
import app.ui2.CacheUi
import app.ui3.ButtonComponents
import app.ui3.SectionHeader
import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel

/**
 * state's value must suit the slot, DirUi for 0 and the chips and CacheUi for 1, or the casts in
 * invoke throw ClassCastException.
 */
class ContentSlotLambda(
    val viewModel: AlumniCampusViewModel,
    val state: A0.j0_2<*>,
    val slot: Int
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Lets the object returned by composer.L() be cast to () -> Unit without a checked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: Any?,
        composerArg: Any?,
        changed: Any?
    ): Any? {
        when (slot) {
            0 -> {
                val composer = composerArg as A0.s_2
                val changedFlags = (changed as Number).toInt()
                // Only bits 0x01 and 0x10 of changed matter: 16 masks to 16 and defers to
                // composer.C(), while 17 masks to 17 and 0 masks to 0, and both of those render.
                if ((changedFlags and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val loading = (state.value as DirUi).loading
                    // A null directory or null rows list counts as 0 loaded rows.
                    val loadedCount = (state.value as DirUi).directory?.rows?.size ?: 0
                    // For example, 20 loaded rows against a total of 45 gives hasMore true, while
                    // a null directory compares 0 < 0 and gives false.
                    val hasMore = loadedCount < ((state.value as DirUi).directory?.total ?: 0)
                    composer.W(-1702907595)
                    val changedInstance = composer.i(viewModel)
                    var onLoadMore = composer.L()
                    // Load-more is AlumniFilterAction number 1.
                    if (changedInstance || onLoadMore === A0.n_2.a) {
                        onLoadMore = AlumniFilterAction(viewModel, 1)
                        composer.g0(onLoadMore)
                    }
                    composer.q(false)
                    SectionHeader.pagingFooter(loading, hasMore, onLoadMore as () -> Unit, composer, 0)
                }
                return Unit
            }

            1 -> {
                val composer = composerArg as A0.s_2
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    if ((state.value as CacheUi<*>).loading) {
                        // Each branch starts with its own composer.W key and shares the
                        // composer.q(false) after the if/else, so either path makes one W and one
                        // q call at this level.
                        composer.W(-1703027317)
                        ButtonComponents.loadingIndicator(null, 0, false, composer, 0, 7)
                    } else {
                        composer.W(-1703026571)
                        val error = (state.value as CacheUi<*>).error
                        // A null error is replaced by a new UnknownException, so errorMessage
                        // always receives a ChatException.
                        val shownError: ChatException = error ?: UnknownException()
                        composer.W(-1703025269)
                        val changedInstance = composer.i(viewModel)
                        var onRetry = composer.L()
                        if (changedInstance || onRetry === A0.n_2.a) {
                            // Retry is AlumniFilterAction number 2.
                            onRetry = AlumniFilterAction(viewModel, 2)
                            composer.g0(onRetry)
                        }
                        composer.q(false)
                        ButtonComponents.errorMessage(0, 2, composer, shownError, null, onRetry as () -> Unit)
                    }
                    composer.q(false)
                }
                return Unit
            }

            else -> {
                val composer = composerArg as A0.s_2
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // one chip per directory filter: none, referrals, mentoring
                    val noFilter = (state.value as DirUi).filter == null
                    composer.W(1800540368)
                    val changedAll = composer.i(viewModel)
                    var onSelectAll = composer.L()
                    // A0.n_2.a is read once and compared by identity for all three chip callbacks.
                    val empty = A0.n_2.a
                    if (changedAll || onSelectAll === empty) {
                        onSelectAll = AlumniFilterAction(viewModel, 3)
                        composer.g0(onSelectAll)
                    }
                    composer.q(false)
                    val anyLabel = FieldLambdaKeys.anyFilterChipLabel
                    val modifier = M0.n_2.b
                    val horizontalPadding = 48f
                    // The three chips pass identical arguments except for the flag, callback and
                    // label: AlumniFilterAction numbers 3, 4 and 5 go with the none, referrals and
                    // mentoring chips.
                    w0.D0_2.c(
                        noFilter,
                        onSelectAll as () -> Unit,
                        anyLabel,
                        androidx.compose.foundation.layout.c_2.h(modifier, horizontalPadding, 0.0f, 2),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        composer,
                        3456,
                        0,
                        4080
                    )
                    val referrals = (state.value as DirUi).filter == "referrals"
                    composer.W(1800545175)
                    val changedReferrals = composer.i(viewModel)
                    var onSelectReferrals = composer.L()
                    if (changedReferrals || onSelectReferrals === empty) {
                        onSelectReferrals = AlumniFilterAction(viewModel, 4)
                        composer.g0(onSelectReferrals)
                    }
                    composer.q(false)
                    w0.D0_2.c(
                        referrals,
                        onSelectReferrals as () -> Unit,
                        FieldLambdaKeys.referralsChipLabel,
                        androidx.compose.foundation.layout.c_2.h(modifier, horizontalPadding, 0.0f, 2),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        composer,
                        3456,
                        0,
                        4080
                    )
                    val mentoring = (state.value as DirUi).filter == "mentoring"
                    composer.W(1800550391)
                    val changedMentoring = composer.i(viewModel)
                    var onSelectMentoring = composer.L()
                    if (changedMentoring || onSelectMentoring === empty) {
                        onSelectMentoring = AlumniFilterAction(viewModel, 5)
                        composer.g0(onSelectMentoring)
                    }
                    composer.q(false)
                    w0.D0_2.c(
                        mentoring,
                        onSelectMentoring as () -> Unit,
                        FieldLambdaKeys.mentoringChipLabel,
                        androidx.compose.foundation.layout.c_2.h(modifier, horizontalPadding, 0.0f, 2),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        composer,
                        3456,
                        0,
                        4080
                    )
                }
                return Unit
            }
        }
    }
}
