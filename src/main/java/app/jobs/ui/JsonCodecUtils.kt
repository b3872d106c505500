package app.jobs.ui

import app.resolve.ScopeKey
import app.resolve.ScopeKeys
import app.resolve.ScopeSource
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

/**
 * [requireJsonEncoder]/[requireJsonDecoder] fail with an [IllegalStateException] that names the
 * class actually received when the encoder/decoder is not the Json one.
 */
fun requireJsonEncoder(encoder: Encoder) =
    check(encoder is JsonEncoder) {
        "This serializer can be used only with Json format." +
            "Expected Encoder to be JsonEncoder, got ${encoder::class}"
    }

/**
 * Returns the cast decoder so callers can read JSON elements directly, whereas requireJsonEncoder
 * only checks and returns Unit.
 */
fun requireJsonDecoder(decoder: Decoder): JsonDecoder = decoder as? JsonDecoder
    ?: throw IllegalStateException(
        "This serializer can be used only with Json format." +
            "Expected Decoder to be JsonDecoder, got ${decoder::class}",
    )

/** Queries with [scope] and the filter that lets every name through. */
fun ScopeSource.queryAll(scope: ScopeKey = ScopeKey.ALL): Collection<Any?> =
    query(scope, ScopeKeys.ALL_NAMES)
