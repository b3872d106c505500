/*
 * Runs as a coroutine body that reads the EventSink from stateHolder and calls its close. state is
 * 0 on first entry and 1 when resumed after close suspends.
 */
package app.contacts

import A0.j0_2

/** Closes the current event sink. */
class SinkCloser(
  val stateHolder: j0_2<Any?>,
  completion: F7.c_2<Any?>?,
) : H7.j(2, completion), Function2<k9.A_2, F7.c_2<Unit>, Any?> {
  var state = 0

  /**
   * Each invoke builds a fresh instance with the same stateHolder, so every run starts at state 0.
   */
  override fun create(value: Any?, completion: F7.c_2<*>): F7.c_2<Unit> =
    SinkCloser(stateHolder, completion as F7.c_2<Any?>)

  override fun invoke(p1: k9.A_2, p2: F7.c_2<Unit>): Any? = (create(p1, p2) as SinkCloser).invokeSuspend(Unit)

  override fun invokeSuspend(result: Any?): Any? {
    val s = G7.a_2.COROUTINE_SUSPENDED
    if (state != 0) {
      // Any state other than 0 or 1 throws.
      if (state != 1) {
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      app.analytics.D_2.b(result)
    } else {
      app.analytics.D_2.b(result)
      val sink = stateHolder.value as EventSink
      // Set before close so that a resumption takes the state-1 path; a COROUTINE_SUSPENDED result
      // is passed straight up.
      state = 1
      if (sink.close(this) === s) return s
    }
    return Unit
  }
}
