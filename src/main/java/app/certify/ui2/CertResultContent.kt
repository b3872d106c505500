/*
 * Builds the lazy list for a finished certification result, adding items in a fixed order: an
 * expiry notice, the header, an optional decision note, grading status, certificate, score
 * breakdown and competencies, then the decision text, feedback and any appeals. Optional sections
 * appear only when their data is present or non-blank. When disclosure is "score_only", the list
 * stops after the appeals, so per-question rows never appear.
 */
package app.certify.ui2

import androidx.compose.foundation.lazy.LazyListScope
import app.actions.ActionRef
import app.certify.review.ResultItemRow
import app.menu.NavController
import app.money.DateFormat
import app.screens.PanelContent
import app.ui.theme.AppPalette
import com.fenlelix.onecareer.feature.certify.CertResult
import com.fenlelix.onecareer.feature.certify.ResultItem

class CertResultContent(
    private val expired: Boolean,
    private val result: CertResult,
    private val skillState: ResultUi,
    private val items: List<ResultItem>,
    private val resources: ThemeTokensB,
    private val formatter: DateFormat,
    private val navigator: AppPalette,
    private val callbacks: ActionRef,
    private val passScore: Double,
    private val pendingTracker: QuizViewModel,
    private val certificateSource: NavController,
    private val netScore: Double,
    private val showNetScore: Double,
    private val showCompetencies: Boolean,
    private val lowerBound: Double,
    private val upperBound: Double,
    private val decisionNoteText: String,
    private val allowAppeals: Boolean,
    private val showDisclosure: Boolean,
    private val onDisclosureClick: () -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The notice appears if the caller's expired flag is set or the result's submit reason is
        // "time_expired".
        if (expired || result.submitReason == "time_expired") scope.item(content = CertifyComposables.expiredNotice)

        scope.item { ResultHeader(resources, result, formatter, navigator, callbacks, passScore)() }

        result.decisionNote?.takeIf { it.isNotBlank() }?.let { note ->
            scope.item { PanelContent(note, 19)() }
        }

        // Status appears when items are still pending or a grading value exists; for example,
        // pendingItems 0 with grading set still shows it.
        if (result.pendingItems > 0 || skillState.grading != null) {
            scope.item { StatusContent(result, skillState, pendingTracker, 1)() }
        }

        result.certificate?.let {
            scope.item { CertificateCard(it, result, formatter, certificateSource, 1)() }
        }

        if (result.netPct != null) {
            scope.item { ScoreBreakdownItem(callbacks, netScore, showNetScore, showCompetencies, lowerBound, upperBound, result)() }
        }

        result.competencies?.takeIf { it.isNotEmpty() }?.let { list ->
            scope.item { CompetencyBreakdown(list, callbacks, 1)() }
        }

        scope.item { PanelContent(decisionNoteText, 20)() }
        scope.item { FeedbackContent(result, certificateSource, formatter, allowAppeals, showDisclosure, onDisclosureClick)() }

        if (result.appeals.isNotEmpty()) {
            scope.item(content = CertifyComposables.appealsHeader)
            for (appeal in result.appeals) {
                // Rows are keyed by appeal id, and lazy lists reject duplicate keys, so ids must
                // be unique.
                scope.item(key = "appeal-${appeal.id}") { AppealDetails(appeal, formatter, 1)() }
            }
        }

        if (result.disclosure == "score_only") {
            scope.item(content = CertifyComposables.scoreOnlyNotice)
            return
        }

        // The question header is added only when there is at least one item. Rows are keyed by
        // question id, which must be unique.
        if (items.isNotEmpty()) {
            scope.item { ResultContent(result, 0)() }
            for (item in items) {
                scope.item(key = "item-${item.questionId}") { ResultItemRow(item, 7, result)() }
            }
        }
    }
}
