package app.identity

import app.analytics.putNumber
import app.analytics.putString
import app.camera.SelfieSource
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.LocalDate
import java.time.Period
import kotlin.math.roundToLong

/*
 * Helpers for the identity flow: age, selfie comparison and the verification payload.
 */

/** The selfie challenge steps, in order. */
val selfieSteps: List<Pose> = listOf(
    Pose("straight", "Look straight at the camera", "Face inside the oval, eyes open, no glasses glare."),
    Pose("left", "Slowly turn your head to the left", "About 30°. Keep your whole face in view."),
    Pose("smile", "Now give us a smile", "Natural light helps."),
)

/** The age in whole years between an ISO date of birth and today, or null when it can't be parsed. */
fun ageInYears(birthDate: String?, today: LocalDate): Int? =
    runCatching { Period.between(LocalDate.parse(birthDate), today).years }.getOrNull()

/** Builds the identity verification payload from the photo, selfie and document checks. */
fun buildVerificationPayload(
    primary: Shot,
    useSelfieSource: Boolean,
    selfies: ArrayList<Shot>,
    document: Shot?,
    minPairDiff: Double,
): JsonObject = buildJsonObject {
    // False for an empty list, so having no selfies reports the source as "upload".
    val allCamera = selfies.isNotEmpty() && selfies.all { it.source == SelfieSource.CAMERA }
    put("consent_ai", true)
    put("photo", buildJsonObject {
        putString("source", if (useSelfieSource) "selfie" else primary.source.name.lowercase())
        put("ok", primary.ok)
        // A missing face check is sent as an empty string, and longer values are cut to 10
        // characters.
        putString("face_check", (primary.faceCheck ?: "").take(10))
    })
    put("selfies", buildJsonObject {
        putString("source", if (allCamera) "camera" else "upload")
        putNumber("auto", selfies.count { it.auto })
        putNumber("ok", selfies.count { it.ok })
        // Clamped to 0–1, so 1.4 is sent as 1.0 and -0.2 as 0.0.
        put("min_pair_diff", maxOf(0.0, minOf(1.0, minPairDiff)))
        // Uses the unclamped value and needs at least three selfies: 0.005 with three selfies
        // gives true.
        put("static_replay", selfies.size >= 3 && minPairDiff < 0.006)
    })
    put("document", buildJsonObject {
        // With no document, the source is "upload" and ok is false.
        putString("source", (document?.source ?: SelfieSource.UPLOAD).name.lowercase())
        put("ok", document?.ok ?: false)
    })
    putString("client", "android")
}

/**
 * The lowest mean per-pixel difference (scaled to 0–1) between any two captured selfie frames,
 * rounded to three decimals; 0.0 when there are fewer than two frames. Frames that are empty or
 * differ in size count as 0.0. It only helps catch a static photo/replay. NOT face identity.
 */
fun minPairDistance(selfies: ArrayList<FloatArray>): Double {
    if (selfies.size < 2) return 0.0
    var lo = 1.0
    for (i in selfies.indices) {
        for (j in i + 1 until selfies.size) {
            val a = selfies[i]
            val b = selfies[j]
            // An empty or size-mismatched pair counts as 0.0, which pulls the minimum to 0.
            val d = if (a.isEmpty() || a.size != b.size) 0.0 else {
                var sum = 0.0
                for (k in a.indices) sum += kotlin.math.abs(a[k] - b[k])
                // Two 4-value frames that differ by 51 everywhere give 204 / 4 / 255 = 0.2.
                sum / a.size / 255.0
            }
            lo = minOf(lo, d)
        }
    }
    // Rounds to three decimals, so 0.01237 becomes 12.37, then 12, then 0.012.
    return (lo * 1000).roundToLong() / 1000.0
}
