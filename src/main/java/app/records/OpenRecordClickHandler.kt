package app.records

import androidx.compose.runtime.MutableState
import app.feature.Navigator
import com.fenlelix.onecareer.feature.records.RecordEditRoute

/**
 * Shows the payslip details when the current kind is payslips, otherwise
 * navigates to [RecordEditRoute].
 */
class OpenRecordClickHandler(
    private val navigator: Navigator,
    private val typeKey: String,
    private val typeKind: MutableState<String>,
    private val isShowingPayslipDetails: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // The kind is read at click time, so payslips open inline details instead of navigating.
        if (typeKind.value == "payslips") {
            isShowingPayslipDetails.value = true
        } else {
            navigator.openRoute(RecordEditRoute(typeKey))
        }
    }
}
