/*
 * Saves a new task as an activities row plus an outbox entry, then reports the outcome through
 * callbacks. invoke builds a fresh instance through create and runs invokeSuspend. Its first pass
 * turns the title, description and due-date states into a JSON row and payload and calls
 * DataSource.insert. A suspended insert resumes with label 1, and both paths then clear
 * savingState and call onSaved, then onFinished.
 */
package app.screens

import androidx.compose.runtime.MutableState
import continuation.DataSource
import continuation.OutboxSpec
import continuation.RowKeys
import app.di.AppContainer
import app.jobs.ui.JsonBuilderUtils
import java.time.Instant
import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.serialization.json.buildJsonObject

class CreateActivityCoroutine(
    val repository: AppContainer,
    val onSaved: (String) -> Unit,
    val onFinished: () -> Unit,
    val fromVoice: Boolean,
    val titleState: MutableState<String>,
    val descriptionState: MutableState<String>,
    val dueDateState: MutableState<LocalDate?>,
    val savingState: MutableState<Boolean>,
    continuation: Continuation<Any?>?,
) : w8.i_2(2, continuation), (Any?, Any?) -> Any? {

    /**
     * 0 before the insert, 1 once it has started; any other value makes invokeSuspend throw.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CreateActivityCoroutine(
            repository,
            onSaved,
            onFinished,
            fromVoice,
            titleState,
            descriptionState,
            dueDateState,
            savingState,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call runs on a new instance starting at label 0; the first argument is not used.
        return (create(p1, p2 as Continuation<*>) as CreateActivityCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Resume path: result goes to H4.F6_2.b and control drops to the completion steps.
            H4.F6_2.b(result)
        } else {
            H4.F6_2.b(result)
            repository.dataSource.javaClass
            val id = DataSource.newId()
            // Title and description are trimmed, description is written only if not blank, and
            // due_date only if set, in ISO yyyy-MM-dd form.
            val row = buildJsonObject {
                JsonBuilderUtils.putJsonString("id", id, this)
                JsonBuilderUtils.putJsonString("kind", "task", this)
                JsonBuilderUtils.putJsonString("title", titleState.value.trim(), this)
                JsonBuilderUtils.putJsonString("status", "open", this)
                val descVal = descriptionState.value
                if (!descVal.isBlank()) {
                    JsonBuilderUtils.putJsonString("description", descVal.trim(), this)
                }
                val dueDateVal = dueDateState.value
                if (dueDateVal != null) {
                    JsonBuilderUtils.putJsonString("due_date", dueDateVal.toString(), this)
                }
                JsonBuilderUtils.putJsonString("created_at", Instant.now().toString(), this)
                JsonBuilderUtils.putJsonString("source_type", if (fromVoice) "voice_note" else "phone_quick_add", this)
            }
            // Under "p" goes what a kind-0 TaskSyncLambda writes, including a dedupe key built
            // from the same id.
            val payloadObj = buildJsonObject {
                JsonBuilderUtils.putObject(
                    this,
                    "p",
                    TaskSyncLambda(fromVoice,
                        id,
                        titleState,
                        descriptionState,
                        dueDateState)
                )
            }
            // Set before the call so a resume after suspension skips the insert.
            label = 1
            if (DataSource.insert(
                    repository.dataSource,
                    "activities",
                    id,
                    row,
                    arrayOf(OutboxSpec("rpc", "create_activity", payload = payloadObj)),
                    RowKeys(dueDate = "due_date"),
                    this,
                    32
                ) == suspended
            ) {
                return suspended
            }
        }
        savingState.value = false
        // The due date is read again after the insert: null gives "Saved", today gives "Saved for
        // today", other dates add their ISO form.
        val message = if (dueDateState.value == null) "Saved"
            else "Saved for ${if (dueDateState.value == LocalDate.now()) "today" else dueDateState.value}"
        onSaved(message)
        onFinished()
        return Unit
    }
}
