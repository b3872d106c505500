package app.idcard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.data.stringOrNull

// Locked-field change history of the card.
internal fun LazyListScope.idCardHistorySection(idCard: IdentityData) {
    // The whole history goes in as one lazy item, so the list is laid out in one piece rather than
    // row by row.
    item { ShowStatusList(idCard.scans) }
}

/**
 * The identity header's body: name + a born/nationality line, rendered
 * inside an OcPanel.
 */
internal fun IDCardDetailsSection(idCard: IdentityData): @Composable ColumnScope.() -> Unit = {
    Text(stringOrNull("legal_name", idCard.basics) ?: "", style = MaterialTheme.typography.titleMedium)
    Text(
        "Born " + (stringOrNull("date_of_birth", idCard.basics) ?: "—") +
            " · " + (stringOrNull("nationality", idCard.basics) ?: "—")
    )
}
