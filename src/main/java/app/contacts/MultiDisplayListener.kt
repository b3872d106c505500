/*
 * Handles multi-window callbacks by kind. Kinds 0 and 1 record split_screen or picture_in_picture
 * events when the value's a flag is true. Any other kind copies that flag into state.
 */
package app.contacts

import A0.j0_2

class MultiDisplayListener(
  val state: j0_2<Any?>,
  val kind: Int,
) : Z1.a_2<Any> {
  override fun a(it: Any) {
    when (kind) {
      0 -> {
        val info = it as N1.e_2
        if (info.a) {
          SessionEvents.record(state, "multi_display", 0L, mapOf("reason" to "split_screen"))
        }
      }
      1 -> {
        val info = it as N1.v_2
        if (info.a) {
          SessionEvents.record(state, "multi_display", 0L, mapOf("reason" to "picture_in_picture"))
        }
      }
      else -> {
        val multi = (it as N1.v_2).a
        state.value = multi
      }
    }
  }
}
