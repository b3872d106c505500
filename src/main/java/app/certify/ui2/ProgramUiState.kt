/*
 * Holds the program screen's state: overview data, rule checklist flags, busy and error status,
 * and the started id.
 */
package app.certify.ui2

import app.assess.AssessOverview2
import com.fenlelix.onecareer.feature.certify.ProgramCard

data class ProgramUiState(
    val data: AssessOverview2,
    // Чек-лист правил.
    val rulesOk: Boolean = false,
    val negativeOk: Boolean = false,
    val monitoringOk: Boolean = false,
    val cameraOk: Boolean = false,
    val confirm: Boolean = false,
    val busy: Boolean = false,
    val error: String? = null,
    val startedId: String? = null,
) {
    /**
     * True only with a ProgramCard whose eligibility.canStart is true and with rulesOk set;
     * negativeOk counts only when negativeEnabled, and monitoringOk only when strict. Example:
     * strict, negative off, rulesOk true, monitoringOk false gives false.
     */
    val canStart: Boolean
        get() = (data.card as ProgramCard?)?.let { p ->
            val r = p.rules
            p.eligibility?.canStart == true && rulesOk &&
                (!r.negativeEnabled || negativeOk) &&
                (!r.strict || monitoringOk)
        } ?: false

    override fun toString(): String =
        "ProgramUi(data=$data, rulesOk=$rulesOk, negativeOk=$negativeOk, monitoringOk=$monitoringOk, " +
            "cameraOk=$cameraOk, confirm=$confirm, busy=$busy, error=$error, startedId=$startedId)"
}
