/*
 * Turns ledger and price JSON objects into LedgerRow and Price values, and holds the labels shown
 * for ledger reason codes.
 */
package app.credits

import kotlinx.serialization.json.JsonObject

// Display labels for ledger reason codes.
internal val reasonLabels: Map<String, String> = mapOf(
    "monthly_grant" to "Monthly credits",
    "monthly_expire" to "Monthly credits ended",
    "student_expired" to "Student credits ended",
    "purchase" to "Bought",
    "consume" to "Used",
    "refund" to "Refunded",
    "admin_adjust" to "Adjustment",
    "welcome_bonus" to "Welcome bonus",
    "reward" to "Reward",
    "purchase_reversal" to "Purchase reversed",
)

/**
 * A row without a string id is dropped by returning null. A missing delta becomes 0 and a missing
 * reason becomes an empty string, while feature, note, createdAt and bucket are passed on as the
 * getters return them.
 */
internal fun parseLedgerEntry(o: JsonObject): LedgerRow? = o.getString("id")?.let { id ->
    LedgerRow(
        delta = o.getInt("delta") ?: 0,
        id = id,
        reason = o.getString("reason").orEmpty(),
        feature = o.getString("feature_code"),
        note = o.getString("note"),
        createdAt = o.getString("created_at"),
        bucket = o.getString("bucket"),
    )
}

/**
 * Only a null input gives null; any object, even a partial one, yields a Price built from its
 * fields without further checks.
 */
internal fun parsePrice(o: JsonObject?): Price? = o?.let {
    Price(
        currency = o.getString("currency"),
        amountMinor = o.getLong("amount_minor"),
        compareMinor = o.getLong("compare_at_minor"),
        paddlePriceId = o.getString("paddle_price_id"),
    )
}
