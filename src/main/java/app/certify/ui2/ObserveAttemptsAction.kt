/*
 * Feeds the session proctor's events into a kind-0 state collector.
 */
package app.certify.ui2

internal class ObserveAttemptsAction(private val owner:ExamViewModel){suspend fun invoke(){owner.session.proctor.events().collect(ExamStateCollector(owner,0))}}
