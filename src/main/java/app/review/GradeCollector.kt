package app.review

import app.assess.ui.parseGradePage
import continuation.CachedValue
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

/**
 * With kind 0, source is the GradesViewModel and mode the page number; otherwise source is a
 * SendChannel and mode the index sent along with each value.
 */
class GradeCollector(
    val source: Any?,
    val mode: Int,
    val kind: Int
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Merges a loaded page into the view model's state; page 1 replaces the rows.
                val cached = value as CachedValue<*>
                val pair = parseGradePage(
                    cached.value
                )
                val rows = pair.first as List<GradeRow>
                val total = (pair.second as Number).toInt()
                val mirror = (source as GradesViewModel)._state
                var state: ExploreUiState2
                // Compare-and-set retry: if another writer changes the state after the read, the
                // merge is redone on the fresh state so neither update is lost.
                do {
                    state = mirror.value
                    // Later pages append and drop repeated keys, keeping the first copy, so rows
                    // already shown stay in place.
                    val merged = if (mode == 1) rows else (state.rows + rows).distinctBy { it.key }
                } while (!mirror.compareAndSet(
                        state,
                        state.copy(
                            rows = merged,
                            total = total,
                            page = mode,
                            loading = false,
                            savedAt = cached.savedAt,
                            stale = cached.stale
                        )
                    )
                )
                return
            }

            else -> {
                // Forwards the value tagged with its index, then lets other collectors run.
                (source as SendChannel<IndexedValue<Any?>>).send(
                        IndexedValue(
                            mode,
                            value
                        )
                    )
                yield()
            }
        }
    }
}
