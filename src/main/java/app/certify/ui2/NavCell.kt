package app.certify.ui2

import com.fenlelix.onecareer.feature.certify.AttemptQuestion

/**
 * A cell of the question navigator.
 */
data class NavCell(val index: Int, val label: String, val question: AttemptQuestion)
