/*
 * Packs five untyped values and a kind code into one parameterless function object that can run
 * any of six deferred actions. The secondary constructors fix the slot order for kinds 3, 5 and 2.
 * When invoked, run casts the slots back to the types its branch expects, builds a job, and
 * launches it in a coroutine. The exception is kind 4, which runs synchronously and returns the
 * match result.
 */
package feature.applications.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import feature.applications.ui.OpenAttachmentContinuation
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import app.garvenex.ApplyTemplateCoroutine
import app.garvenex.DeleteLetterCoroutine2
import app.actions2.ActionHandler
import holders.ContinuationHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lists.BulletList
import app.feature.payslips.PayrollRecord
import app.feature.payslips.PayslipDeleteEffect
import pipeline.AppDetailCopy
import pipeline.PipelineStep
import continuation.ActivityResult
import app.review.HelpfulVoteUpdater
import app.review.Review
import reviews.ReviewsViewModel
import sessions.Request
import shared.LetterRepository
import app.resume.editor.ResumeTemplate
import transport.Transport

/** Runs one of several deferred actions chosen by [kind]; kind 4 returns its result, the others launch a coroutine. */
class ActionDispatcher(val scope: Any?, val owner: Any?, val target: Any?, val extra: Any?, val third: Any?, val kind: Int) : () -> Any? {
    /**
     * The handler goes in owner and the repository in target, which are the slots the kind 3
     * branch reads.
     */
    constructor(handler: ActionHandler, viewModel: ReviewsViewModel, review: Review, scope: CoroutineScope, repo: LetterRepository) : this(scope, handler, repo, viewModel, review, 3)
    /**
     * Kind 5 has no branch of its own, so it falls to else, which reads the result from owner, the
     * state from extra and the record from third.
     */
    constructor(scope: CoroutineScope, repo: LetterRepository, result: ActivityResult<*>, state: MutableState<*>, record: PayrollRecord) : this(scope, result, repo, state, record, 5)
    /**
     * Kind 2 reads the result from owner, the list from extra and the store from third.
     */
    constructor(result: ActivityResult<*>, scope: CoroutineScope, list: BulletList, repo: LetterRepository, store: CoverLetterStore) : this(scope, result, repo, list, store, 2)

    override fun invoke(): Any? = run()
    /**
     * Values stored in the wrong slot fail here with a ClassCastException, not at construction.
     */
    fun run(): Any? { when (kind) {
        0 -> { val st = third as String; val applications = owner as JobApplicationRepository; val repo = target as LetterRepository; val row = extra as AppRow
            val job = UpdateStatusJob(applications, repo, row, st); (scope as CoroutineScope).launch { job.run() } }
        1 -> { val k = extra as ResumeTemplate; val o = third as ActionHandler; val store = owner as CoverLetterStore; val ro = target as LetterRow
            val job = ApplyTemplateCoroutine(store, ro, k, o); (scope as CoroutineScope).launch { job.run() } }
        // The row to delete is the activity result's item, which must be a LetterRow.
        2 -> { val ro = (owner as ActivityResult<*>).item as LetterRow; val launcher = scope as CoroutineScope
            val job = DeleteLetterCoroutine2(extra as BulletList, ro, target as LetterRepository, third as CoverLetterStore); launcher.launch { job.run() } }
        // The handler is called with 1 before the vote update is launched.
        3 -> { (owner as ActionHandler).handle(1); val cont = OpenAttachmentContinuation(scope as CoroutineScope, target as LetterRepository, 1)
            val viewModel = extra as ReviewsViewModel; val review = third as Review
            // This branch launches in the view model's own scope; the stored scope only goes into
            // the continuation.
            val updater = HelpfulVoteUpdater(viewModel, review, cont); viewModel.viewModelScope.launch { updater.run() } }
        4 -> { val service = (scope as PipelineStep).service; val endpoint = (extra as Transport).currentSession()?.endpoint()
            // The endpoint is null when there is no current session; the context is applied in a
            // second copy.
            val st = (target as AppDetailCopy).copy(endpoint = endpoint).copy(context = (third as ContinuationHolder).current())
            // This is the only branch that returns a value; the others return Unit.
            return service.match(owner as Request, st) }
        else -> { val record = third as PayrollRecord; val repo = target as LetterRepository; val result = owner as ActivityResult<*>; val p = extra as MutableState<*>
            // Any kind other than 0 to 4 lands here.
            val job = PayslipDeleteEffect(repo, result, p, record); (scope as CoroutineScope).launch { job.run() } }
    }
    return Unit }
}
