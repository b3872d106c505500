/*
 * Helpers for ID verification: the age from an ISO birth date, the smallest difference between
 * selfie frames, the JSON payload built from shots and that difference, and the three selfie
 * poses.
 */
package app.idcard

import app.capture.ShotSource
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.LocalDate
import java.time.Period
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

internal object VerifyUtils {

   /**
    * Returns whole years between dob and today; null or malformed input makes the parse throw, and
    * the result is null.
    */
   fun ageInYears(dob: String?, today: LocalDate): Int? =
      runCatching { Period.between(LocalDate.parse(dob), today).years }.getOrNull()

   /**
    * Fewer than two frames gives 0.0. Otherwise it returns the least mean per-value gap over all
    * pairs, divided by 255, and an empty or unequal-size pair counts as 0.0. For example, [0,0]
    * and [51,0] give 51/2/255 = 0.1.
    */
   fun minPairDifference(frames: ArrayList<FloatArray>): Double =
      frames.takeIf { it.size >= 2 }?.run {
         val min = frames.indices.minOfOrNull { i ->
            (i + 1..frames.lastIndex).minOfOrNull { j ->
               frames[i].takeIf { it.isNotEmpty() && it.size == frames[j].size }?.let { a ->
                  a.indices.sumOf { k -> abs(a[k] - frames[j][k]).toDouble() } / a.size / 255.0
               } ?: 0.0
            } ?: 1.0
         } ?: 1.0
         // Round to 3 decimal places.
         (min * 1000).roundToInt() / 1000.0
      } ?: 0.0

   /**
    * min_pair_diff is clamped to 0..1, but static_replay uses the raw value, so three or more
    * shots under 0.006 are flagged. The selfies source is "camera" only when there is at least one
    * shot and every shot came from the camera.
    */
   fun buildSubmissionJson(photo: Shot, isSelfie: Boolean, shots: ArrayList<Shot>, document: Shot?, minPairDiff: Double): JsonObject {
      return buildJsonObject {
         put("consent_ai", true)
         put("photo", buildJsonObject {
            put("source", if (isSelfie) "selfie" else photo.source.name.lowercase())
            put("ok", photo.ok)
            put("face_check", photo.faceCheck.take(10))
         })
         put("selfies", buildJsonObject {
            put("source", if (shots.isNotEmpty() && shots.all { it.source == ShotSource.CAMERA }) "camera" else "upload")
            put("auto", shots.count { it.auto })
            put("ok", shots.count { it.ok })
            put("min_pair_diff", JsonPrimitive(min(1.0, max(0.0, minPairDiff))))
            put("static_replay", shots.size >= 3 && minPairDiff < 0.006)
         })
         put("document", buildJsonObject {
            put("source", (document?.source ?: ShotSource.UPLOAD).name.lowercase())
            put("ok", document?.ok == true)
         })
         put("client", "android")
      }
   }

   internal val poses = listOf(
      Pose("straight", "Look straight at the camera", "Face inside the oval, eyes open, no glasses glare."),
      Pose("left", "Slowly turn your head to the left", "About 30°. Keep your whole face in view."),
      Pose("smile", "Now give us a smile", "Natural light helps."),
   )
}
