package com.fenlelix.onecareer.core.platform

import app.ai.chat.SupabaseRestClient

import android.content.Context

/**
 * Widget-safe loader: any failure while reading or decoding the stored blob, or a missing
 * blob, yields an empty snapshot.
 */
object WidgetSnapshotStore {
    fun load(context: Context): WidgetSnapshot {
        val snap = runCatching {
            val raw = context
                .getSharedPreferences("oc_widgets", Context.MODE_PRIVATE)
                .getString("snap", null)
            // Decoded with SupabaseRestClient's shared Json instance, so its configuration decides
            // which stored blobs decode.
            raw?.let { SupabaseRestClient.json.decodeFromString(WidgetSnapshot.serializer(), it) }
        }.getOrNull()
        // The fallback has signedIn false and savedAt 0.
        return snap ?: WidgetSnapshot()
    }
}
