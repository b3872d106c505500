package app.offers

import app.data.TableClient
import app.journey.ui.JsonFields
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The server-kept exchange rates (fx_rates: units of each currency per US dollar), as the desk's
 * ranking reads them through `repository.functions` (written from RankOffersViewModel's calls).
 */
class FxRateStore(private val tables: TableClient) {
    private val rates = MutableStateFlow<Map<String, Double>?>(null)
    val stateFlow: StateFlow<Map<String, Double>?> = rates

    /** Reads the rates again; a failed read keeps the last ones. */
    suspend fun refresh() {
        runCatching { JsonFields.arr(tables.selectRpc("fx_rates", "select=currency,per_usd")) }.onSuccess { rows ->
            rates.value = rows.mapNotNull { r ->
                val cur = JsonFields.str("currency", r) ?: return@mapNotNull null
                JsonFields.dbl("per_usd", r)?.let { cur to it }
            }.toMap()
        }
    }
}
