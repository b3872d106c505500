/*
 * Serves as one callback for several form inputs. The kind fixed at construction picks which field
 * a value updates and whether the value is cast to String or Boolean.
 */
package app.identity

import kotlinx.coroutines.flow.update

// Each kind edits one field of the editable state; the legal name is capped at 120 characters.
internal class ProfileFieldUpdater(
    private val viewModel: IdentityViewModel,
    private val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Unit> {
    override fun invoke(value: Any?): Unit {
        when (kind) {
            0 -> {
                val text = value as String
                viewModel.state.update { st -> st.copy(legal = text.take(120)) }
            }
            1 -> {
                val text = value as String
                viewModel.state.update { st -> st.copy(dob = text) }
            }
            2 -> {
                val text = value as String
                // Kind 2 hands the text to applyEdit instead of updating the state directly.
                viewModel.applyEdit(io.github.jan.supabase.auth.a_2(text, 6))
            }
            3 -> {
                val checked = value as Boolean
                viewModel.state.update { it.copy(noBack = checked) }
            }
            else -> {
                val checked = value as Boolean
                viewModel.state.update { it.copy(consent = checked) }
            }
        }
    }
}
