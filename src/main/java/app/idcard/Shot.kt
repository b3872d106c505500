/*
 * Reduces a face-check result to what a submission needs; no result gives a failed, non-automatic
 * upload with an empty face check.
 */
package app.idcard

import app.capture.CheckStatus
import app.capture.FaceCheckResult
import app.capture.ShotSource

internal data class Shot(
   val source: ShotSource,
   val auto: Boolean,
   val ok: Boolean,
   val faceCheck: String
) {
   companion object {
      fun from(result: FaceCheckResult?): Shot {
         var shot: Shot
         if (result == null) {
            shot = Shot(ShotSource.UPLOAD, false, false, "")
         } else {
            // ok needs status OK and a review status other than BAD, and matched must not be
            // false, so only an explicit false match fails it.
            shot = Shot(
               result.source,
               result.auto,
               result.status == CheckStatus.OK && result.reviewStatus != CheckStatus.BAD && result.matched != false,
               result.faceCheck.name.lowercase()
            )
         }
         return shot
      }
   }
}
