/*
 * Draws the status of one uploaded document, chosen by kind: kind 0 draws a text line of the name
 * plus a state suffix, and any other kind draws a 16-unit spinner only while the state is
 * "uploading".
 */
package app.assessment

import H0.S4_2
import H0.b7_2
import L0.p_2
import V9.q_2
import X0.n_2
import androidx.compose.foundation.layout.c_2

class UploadStatusLambda(doc: Doc, kind: Int) : (Any?, Any?) -> Any? {
  @JvmField val kind: Int = kind
  @JvmField val doc: Doc = doc

  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (kind) {
      0 -> {
        val p0 = p1 as p_2
        // Here the change mask is tested with 3: P() alone runs when (changed & 3) is 2 and C()
        // returns true.
        if ((((p2 as Number).toInt()) and 3) == 2 && p0.C()) {
          p0.P()
        } else {
          val name = q_2.b0(28, doc.name)
          val state = doc.state
          // E.g. "error" with note null gives " · failed", and any state other than "uploading" or
          // "error", null included, gives the check mark.
          val suffix = if (state == "uploading") {
              " \u00b7 uploading"
          } else if (state == "error") {
              " \u00b7 ${doc.note ?: "failed"}"
          } else {
              " \u2713"
          }
          b7_2.b(name + suffix, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                  null, null, p0, 0, 0, 131070)
        }
      }
      else -> {
        val p0 = p1 as p_2
        if ((((p2 as Number).toInt()) and 3) == 2 && p0.C()) {
          p0.P()
        } else if (doc.state == "uploading") {
          // Small spinner shown next to a document that is still uploading.
          val modifier = n_2.b
          val size = 16f
          S4_2.b(c_2.f(c_2.r(modifier, size), size), 0L, 2f, 0L, 0, p0, 390, 26)
        }
      }
    }
    return Unit
  }
}
