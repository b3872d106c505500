/*
 * Acts as a one-argument callback that writes p1 into the one IdentityViewModel field chosen by
 * kind. p1 must be a String for kinds 0 to 2 and a Boolean otherwise, or the cast throws.
 */
package app.idcard

import kotlinx.coroutines.flow.update

internal class RecordStateUpdater(
    private val viewModel: IdentityViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // The legal name is capped at 120 characters.
            0 -> viewModel.state.update { it.copy(legalName = (p1 as String).take(120)) }
            1 -> viewModel.state.update { it.copy(dob = p1 as String) }
            2 -> {
                val value = p1 as String
                // This goes through viewModel.update rather than state.update.
                viewModel.update { it.copy(documentNumber = value) }
            }
            3 -> viewModel.state.update { it.copy(noBack = p1 as Boolean) }
            else -> viewModel.state.update { it.copy(consent = p1 as Boolean) }
        }
    }

}
