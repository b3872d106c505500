/*
 * Passes state.ask.text, or a fallback picked by caseIndex (0 or any other value), to T5_2.b, and
 * both branches run the same changed-flag check before that call.
 */
package com.fenlelix.onecareer.feature.jobs.common

import w0.T5_2

/**
 * Label of a text button: the text held by [state], or a fallback.
 */
class ButtonLabelLambda(
  val state: Gap,
  val caseIndex: Int,
) : Q7.o_2 {

  override fun invoke(buttonScope: Any?, composerValue: Any?, changed: Any?): Any? {
    val composer = composerValue as A0.s_2
    val changedFlags = (changed as Number).toInt()
    when (caseIndex) {
      0 -> {
        // Mask 0x11 keeps bits 0 and 4, so changed 16 yields 16 and may call composer.P() instead,
        // while 17 yields 17 and goes on to T5_2.b.
        if ((changedFlags and 0x11) == 16 && composer.C()) {
          composer.P()
        } else {
          T5_2.b(state.ask.text ?: "Draft a message", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
      }
      else -> {
        if ((changedFlags and 0x11) == 16 && composer.C()) {
          composer.P()
        } else {
          T5_2.b(state.ask.text ?: "Open", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
      }
    }
    return B7.D_2.a
  }
}
