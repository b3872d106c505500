/*
 * Acts as a record's click callback. When the type state is "payslips", it only sets `kind` to
 * true. Otherwise it navigates to `RecordEditRoute` with the current type and the record id.
 */
package app.feature.payslips

import app.menu.AppNavigator
import com.fenlelix.onecareer.feature.records.RecordEditRoute

class RecordClickHandler(
    private val navigator: AppNavigator,
    private val recordId: String,
    private val payslipFlagState: androidx.compose.runtime.MutableState<String>,
    private val kind: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val isPayslip = payslipFlagState.value == "payslips"
        if (isPayslip) {
            kind.value = true
        } else {
            // The type string is also the route's first argument. For example, "education" with id
            // "r1" gives RecordEditRoute("education", "r1").
            navigator.navigate(
                RecordEditRoute(payslipFlagState.value, recordId),
            )
        }
    }
}
