package app.data

import kotlinx.serialization.KSerializer

/**
 * Forwards an upstream value downstream after decoding it with
 * [serializer] according to [mode].
 */
internal class ResultMapper(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>,
    private val repository: OfflineRepository,
    private val serializer: KSerializer<*>,
    private val mode: Int // 0 or 1 = list, anything else = single row
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0, 1 -> {
                @Suppress("UNCHECKED_CAST")
                val rows = value as List<LocalRow>
                // Rows that decode to null are dropped, so the emitted list can be shorter than
                // the upstream list.
                downstream.emit(rows.mapNotNull { repository.decodeRecord(it, serializer) })
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val row = (value as LocalRow?)?.takeIf { !it.deleted }
                downstream.emit(row?.let { repository.decodeRecord(it, serializer) })
            }
        }
    }
}
