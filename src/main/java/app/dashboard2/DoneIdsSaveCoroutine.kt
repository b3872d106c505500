/*
 * Saves the set of done keys as a JSON string array in a key-value row.
 */
package app.dashboard2

import app.ai.chat.SupabaseRestClient
import app.data.repo.TimerRepository
import java.time.LocalDate
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer

internal suspend fun DoneIdsSaveCoroutine(timerRepository: TimerRepository, next: Set<String>) {
    // Best effort: a failed write is ignored.
    runCatching {
        // The key carries today's date, so each day gets its own row.
        timerRepository.dao().upsert(
            KvEntry(
                key = "today:done:" + LocalDate.now(),
                value = SupabaseRestClient.json.encodeToString(SetSerializer(String.serializer()), next),
            ),
        )
    }
}
