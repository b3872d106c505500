package app.certify.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.assess.ui.formatDateTime
import app.jobs.ui.EditableSection
import app.money.DateFormat
import app.ui.icons.AppIcons
import app.ui.lists.AppPalette
import com.fenlelix.onecareer.feature.certify.CertResult
import kotlin.reflect.KFunction1

/**
 * The result's status section: the status meaning, the net score against the pass mark when
 * scored, and the completion time, or the start time when no completion time can be shown.
 */
@Composable
fun LazyItemScope.StatusContent(
    labels: StatusInfo,
    result: CertResult,
    dateFormat: DateFormat,
    palette: AppPalette,
    formatter: KFunction1<Double, String>,
    netScore: Double,
) {
    // The score line appears only when netPct is set, but it prints the netScore argument.
    val score = result.netPct?.let {
        "\n\nNet score ${formatter(netScore)}% · pass mark ${formatter(result.passPct)}% · " +
            when (result.passed) {
                true -> "passed"
                false -> "below the pass mark"
                // A null pass flag is shown as undecided, not as a fail.
                null -> "not decided yet"
            }
    }.orEmpty()
    // Start time is used when submittedAt is null or cannot be formatted. If both fail, no date
    // line is shown.
    val dates = result.submittedAt?.formatDateTime(dateFormat)?.let { "\nCompleted $it" }
        ?: result.startedAt.formatDateTime(dateFormat)?.let { "\nStarted $it" }.orEmpty()
    EditableSection(
        title = labels.label, trailingLabel = "Status", icon = AppIcons.Status,
        headline = labels.meaning + score + dates, tone = palette)
}
