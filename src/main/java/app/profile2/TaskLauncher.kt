/*
 * Bundles five untyped arguments with an integer kind into a no-argument callable that, when
 * invoked, casts the arguments to the types that kind needs and starts the matching job. Typed
 * secondary constructors fix both the slot layout and the kind for kinds 2, 3, 5, 7 and 8, while
 * the primary constructor and the String-data constructor let the caller choose the kind. Kinds 0
 * to 8 launch coroutines and return Unit; any other kind performs a synchronous load and returns
 * its result.
 */
package app.profile2

import app.chat.ChatCallbacks
import app.ai.ui.HapticHelper
import app.action.ShellState
import app.certificates.Certificate
import app.certificates.ShareCertificate
import app.common.ActionHolder
import app.config.Config
import app.coverletter.ui.DeleteLetterWithUndo
import app.coverletter.ui.SaveTemplateJob
import app.data.LocalRecord
import app.image.StringResources
import app.network.Connection
import app.options.Options
import app.projects.ProjectShareJob
import app.questions.QuestionStore
import app.records.DeletePayslipAction
import app.records.IdentityRepository
import app.records.LoadLabelCoroutine
import app.resume.ResumeTemplate
import app.reviews.ExploreViewModel
import app.reviews.Review
import app.reviews.ReviewCountCoroutine
import app.routing.Request
import applications.ui.UpdateApplicationNoteTask
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.content.Context

/**
 * Slots are positional and reused differently per kind, so a slot's name says little about its
 * role; for example, kind 5 keeps a Certificate in host and kind 6 keeps a ResumeTemplate there.
 */
class TaskLauncher(val scope: Any?, val source: Any?, val data: Any?, val host: Any?, val extra: Any?, val kind: Int) : () -> Any? {
    constructor(source: LocalRecord, scope: CoroutineScope, data: QuestionStore, host: SnackbarHostState, extra: CoverLetterRepository) : this(scope, source, data, host, extra, kind = 7)
    constructor(source: HapticHelper, data: ExploreViewModel, extra: Review, scope: CoroutineScope, host: SnackbarHostState) : this(scope, source, data, host, extra, kind = 8)
    constructor(scope: CoroutineScope, source: IdentityRepository, data: String, extra: MutableState<*>, host: SnackbarHostState) : this(scope, source, data, host, extra, kind = 3)
    constructor(scope: CoroutineScope, source: Context, host: Certificate, data: String, extra: ShellState) : this(scope, source, data, host, extra, kind = 5)
    /**
     * Leaves the kind to the caller and requires a String in data, which fits the casts of kinds
     * 0, 1 and 4; kind 6 expects a LetterRow in data and so can only be built through the primary
     * constructor.
     */
    constructor(scope: CoroutineScope, source: Any?, host: Any?, extra: Any?, data: String, kind: Int) : this(scope, source, data, host, extra, kind)
    constructor(scope: CoroutineScope, host: SnackbarHostState, source: LocalRecord, data: MutableState<*>, extra: IdentityRepository) : this(scope, source, data, host, extra, kind = 2)

    // Runs the action selected by [kind].
    override fun invoke(): Any? {
        // Casts happen only here, so an argument of the wrong type for the chosen kind surfaces as
        // a ClassCastException at invoke time, not at construction.
        when (this.kind) {
            0 -> (scope as CoroutineScope).launch(
                block = RemoveSignatureJob(
                    service  = this@TaskLauncher.source  as SignatureRepository,
                    phone    = this@TaskLauncher.data    as String,
                    host     = this@TaskLauncher.host    as SnackbarHostState?,
                    status   = this@TaskLauncher.extra   as ActionHolder,
                )
            )
            // Unlike kind 5, which shares the same slot layout, kind 1 reads host as
            // kotlinx.serialization.json.c_2 and passes data as the id.
            1 -> (scope as CoroutineScope).launch(
                block = ProjectShareJob(
                    source   = this@TaskLauncher.source    as Context,
                    registry = this@TaskLauncher.host      as kotlinx.serialization.json.c_2,
                    deepLink = this@TaskLauncher.extra     as ShellState,
                    id       = this@TaskLauncher.data      as String,
                )
            )
            2 -> (scope as CoroutineScope).launch(
                block = DeletePayslipAction(
                    host       = this@TaskLauncher.host    as SnackbarHostState,
                    state      = this@TaskLauncher.source  as LocalRecord,
                    payslipCount = this@TaskLauncher.data  as MutableState<*>,
                    repository = this@TaskLauncher.extra   as IdentityRepository,
                )
            )
            3 -> (scope as CoroutineScope).launch(
                block = LoadLabelCoroutine(
                    file       = this@TaskLauncher.source  as IdentityRepository,
                    aadhaar    = this@TaskLauncher.data    as String,
                    isDeleting = this@TaskLauncher.extra   as MutableState<*>,
                    host       = this@TaskLauncher.host    as SnackbarHostState,
                )
            )
            4 -> (scope as CoroutineScope).launch(
                block = UpdateApplicationNoteTask(
                    repo   = this@TaskLauncher.source  as JobApplicationRepository,
                    host   = this@TaskLauncher.host    as SnackbarHostState,
                    row    = this@TaskLauncher.extra   as AppRow,
                    note   = this@TaskLauncher.data    as String,
                )
            )
            5 -> (scope as CoroutineScope).launch(
                block = ShareCertificate(
                    source      = this@TaskLauncher.source  as Context,
                    result      = this@TaskLauncher.host    as Certificate,
                    studentName = this@TaskLauncher.data    as String,
                    deepLink    = this@TaskLauncher.extra   as ShellState,
                )
            )
            6 -> (scope as CoroutineScope).launch(
                block = SaveTemplateJob(
                    repo   = this@TaskLauncher.source as CoverLetterRepository,
                    row    = this@TaskLauncher.data   as LetterRow,
                    doc    = this@TaskLauncher.host   as ResumeTemplate,
                    haptic = this@TaskLauncher.extra  as HapticHelper,
                )
            )
            // The LocalRecord is read when invoked, so the row handed to DeleteLetterWithUndo is
            // whatever value it holds at that moment, not at construction.
            7 -> {
                val row = (source as LocalRecord).value as LetterRow
                (scope as CoroutineScope).launch(
                    block = DeleteLetterWithUndo(
                        navController = data as QuestionStore,
                        row = row,
                        host = host as SnackbarHostState,
                        repo = extra as CoverLetterRepository,
                    )
                )
            }
            // The haptic feedback fires synchronously before launching, and the coroutine runs in
            // the view model's viewModelScope; the passed scope is only handed to ChatCallbacks.
            8 -> {
                (source as HapticHelper).perform(1)
                val chatCallbacks = ChatCallbacks(scope as CoroutineScope, host as SnackbarHostState, 1)
                val exploreViewModel = data as ExploreViewModel
                val review = extra as Review
                exploreViewModel.viewModelScope.launch(block = ReviewCountCoroutine(scope = exploreViewModel, activityId = review, chatCallbacks = chatCallbacks))
            }
            else -> {
                // Any kind outside 0 to 8, including negatives, lands here, and the scope slot is
                // read as a StringResources rather than a CoroutineScope.
                val context = (scope as StringResources).loader
                val route = (host as Connection).route()
                // A null route leaves phone null, which is still written into the copy below.
                val phone = route?.address()
                // The first copy puts the route's address into data's Options, the second layers
                // the Config's current value on top of that, and load's result becomes the return
                // value of invoke.
                val sessionId = Options.copy(data as Options, null, false, null, phone, 31)
                return context.load(
                    source as Request,
                    Options.copy(
                        sessionId,
                        null,
                        (extra as Config).current(),
                        null,
                        null,
                        59,
                    ),
                )
            }
        }
        // Reached by kinds 0 to 8, which discard the launched Job, so callers cannot cancel or
        // await it through this return value.
        return Unit
    }
}
