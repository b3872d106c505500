/*
 * Collects flow values in one of two modes chosen by kind: 0 treats each value as a Boolean active
 * flag, and any other kind writes the value into the state's warning as a nullable String.
 */
package app.certify.ui2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import proctor.IntegrityEvent

internal class ExamStateCollector(
    private val owner: ExamViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) onActiveChanged(value as Boolean) else owner.stateFlow.update { it.copy(warning = value as String?) }
    }

    suspend fun onActiveChanged(active: Boolean) {
        // Only a true value during EXAM reaches the resume step; false, or any other phase,
        // returns immediately.
        if (!active) return
        if (owner.stateFlow.value.phase != ExamStage.EXAM) return
        // Возврат фокуса: фиксируем событие «resumed», сохраняем ответы и отправляем сигналы.
        owner.resultFlow.value?.setListener(IntegrityEvent("resumed"))
        owner.allAnswersSaved()
        owner.resultFlow.value?.sendSignals()
    }
}
