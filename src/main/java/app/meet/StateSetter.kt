/*
 * Writes a value into a Compose state slot, with the mode chosen at construction deciding the
 * expected type and any length clamp. Most modes cast and store the value. String modes truncate
 * to a fixed length; for example, mode 2 keeps the first 160 characters of a 200-character string.
 * A value of the wrong type makes the cast throw.
 */
package app.meet

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.capture.CapturedImage
import app.mentors.MentorProfile
import app.offers.OfferForm
import app.offers.OfferLetterSupport
import app.offers.ScannedDocument
import java.time.LocalDate

/**
 * mode selects one branch of invoke; values outside 0 to 28 use the 200-character string branch.
 */
internal class StateSetter(private val state: MutableState<Any?>, private val mode: Int) : Function1<Any?, Unit> {
  override fun invoke(value: Any?) {
      when (mode) {
          0 -> {
              state.value = value as Boolean
          }
          1 -> {
              state.value = value as Boolean
          }
          2 -> {
              state.value = (value as String).take(160)
          }
          3 -> {
              state.value = (value as String).take(1500)
          }
          4 -> {
              state.value = value as MentorProfile
          }
          5 -> {
              state.value = value as MentorProfile
          }
          6 -> {
              state.value = value as String
          }
          7 -> {
              state.value = (value as String).take(4000)
          }
          8 -> {
              state.value = value as Boolean
          }
          9 -> {
              state.value = (value as String).take(1500)
          }
          10 -> {
              state.value = (value as String).take(2000)
          }
          11 -> {
              state.value = value as String
          }
          12 -> {
              state.value = value as CapturedImage
          }
          13 -> {
              // A missing capture leaves the current document untouched.
              (value as Bitmap?)?.let {
                  // The compressed bitmap is stored with a fixed JPEG type and file name.
                  state.value = ScannedDocument("image/jpeg", "offer-letter.jpg", OfferLetterSupport.compressToJpeg(it))
              }
          }
          14 -> {
              state.value = value as String
          }
          15 -> {
              val company = (value as String).take(200)
              // Modes 15 and 16 need the slot to already hold an OfferForm, since they copy it
              // with one field replaced.
              state.value = (state.value as OfferForm).copy(company = company)
          }
          16 -> {
              val role = (value as String).take(200)
              state.value = (state.value as OfferForm).copy(role = role)
          }
          17 -> {
              // Accepts null, unlike the plain String modes.
              state.value = value as String?
          }
          18 -> {
              state.value = value as OfferForm
          }
          19 -> {
              state.value = value as LocalDate?
          }
          20 -> {
              state.value = value as LocalDate?
          }
          21 -> {
              val decision = (value as String).take(500)
              state.value = decision
          }
          22 -> {
              state.value = value as String
          }
          23 -> {
              state.value = value as q8.r_2
          }
          24 -> {
              state.value = value as q8.r_2
          }
          25 -> {
              state.value = (value as String).take(80)
          }
          26 -> {
              val millis = (value as ElapsedMillis).value
              // Stores a new ElapsedMillis with the same value rather than the passed instance.
              state.value = ElapsedMillis(millis)
          }
          27 -> {
              state.value = (value as String).take(60)
          }
          28 -> {
              state.value = changeToAndCacheMode(value as SelectionItem)
          }
          else -> {
              // Catches every other mode, so the value must be a String.
              state.value = (value as String).take(200)
          }
      }
  }

}
