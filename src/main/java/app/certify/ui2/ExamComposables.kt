/*
 * Holds the fixed text shown across the examination screens as composable lambdas stored in vals,
 * so each label is one lambda instance that every caller shares. Each lambda's receiver type names
 * the scope it must be called from. RowScope suits slots typed RowScope.() -> Unit, such as a
 * Material3 button's content. ColumnScope and LazyItemScope serve notices placed in a column or as
 * a lazy-list item. None of the lambdas reads or changes state, so calling them in any order or
 * any number of times has no side effects.
 */
package app.certify.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assess.ui.showToneText
import app.jobs.ui.EditableSection
import app.ui.theme.AppPalette

/**
 * The vals are created once, when the object is first accessed, and the same lambdas are handed
 * out on every recomposition after that.
 */
object ExamComposables {

    /**
     * The colour and typography are read from MaterialTheme each time this runs, so the notice
     * follows whatever theme surrounds the call site.
     */
    val multiPartNotice: @Composable ColumnScope.() -> Unit = {
        Text(
            "This is the scenario for a multi-part question. There is nothing to answer here — continue to Part 1.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    val orderConfirmed: @Composable RowScope.() -> Unit = {
        Text("This order is right as shown")
    }

    val resetToStarter: @Composable RowScope.() -> Unit = {
        Text("Reset to starter")
    }

    val replaceAnswers: @Composable RowScope.() -> Unit = {
        Text("Replace")
    }

    val keepMine: @Composable RowScope.() -> Unit = {
        Text("Keep mine")
    }

    /**
     * This notice goes through showToneText with AppPalette.T rather than plain Text, so its look
     * is set by that helper and palette entry.
     */
    val submittedAutomatically: @Composable LazyItemScope.() -> Unit = {
        showToneText("Your examination was submitted automatically because the time expired. Every answer the server had received is included.", AppPalette.T)
    }

    /**
     * cancelButton, cancelDialog and cancelExam each show "Cancel" but are separate values, so
     * rewording one leaves the other two unchanged.
     */
    val cancelButton: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    val retakeExam: @Composable RowScope.() -> Unit = {
        Text("Retake this examination")
    }

    val allExaminations: @Composable RowScope.() -> Unit = {
        Text("All examinations")
    }

    val appealResult: @Composable RowScope.() -> Unit = {
        Text("Appeal this result")
    }

    val appealsHeader: @Composable LazyItemScope.() -> Unit = {
        EditableSection("Appeals")
    }

    /**
     * The 4.dp padding belongs to this notice alone; the other lambdas add no modifier and take
     * their spacing from the caller.
     */
    val scoreOnlyNotice: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "This examination publishes the overall score only; per-question results are not disclosed.",
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }

    val previousButton: @Composable RowScope.() -> Unit = {
        Text("Previous")
    }

    val leaveExam: @Composable RowScope.() -> Unit = {
        Text("Leave")
    }

    val stayButton: @Composable RowScope.() -> Unit = {
        Text("Stay")
    }

    val nextButton: @Composable RowScope.() -> Unit = {
        Text("Next")
    }

    val finishExam: @Composable RowScope.() -> Unit = {
        Text("Finish Examination")
    }

    val noQuestionsNotice: @Composable ColumnScope.() -> Unit = {
        Text("This paper has no questions. Please contact support.")
    }

    val clearAnswer: @Composable RowScope.() -> Unit = {
        Text("Clear answer")
    }

    val returnToExam: @Composable RowScope.() -> Unit = {
        Text("Return to Examination")
    }

    val submitExam: @Composable RowScope.() -> Unit = {
        Text("Yes, Submit My Examination")
    }

    val cancelDialog: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    val myCertificates: @Composable RowScope.() -> Unit = {
        Text("My certificates")
    }

    val seeProCertificate: @Composable RowScope.() -> Unit = {
        Text("See the Pro Certificate")
    }

    val cancelExam: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }
    val continueExam: @Composable RowScope.() -> Unit = {
        Text("Continue your exam")
    }
    val viewCertificate: @Composable RowScope.() -> Unit = {
        Text("View certificate")
    }
    val getOneCareerId: @Composable RowScope.() -> Unit = {
        Text("Get my One-Career ID")
    }

    /**
     * This shows the same text as seeProCertificate but is a separate value, so the two can be
     * reworded independently.
     */
    val seeProCertificateAgain: @Composable RowScope.() -> Unit = {
        Text("See the Pro Certificate")
    }
    val backToExaminations: @Composable RowScope.() -> Unit = {
        Text("Back to examinations")
    }

}
