package app.tour

import app.ai.chat.SupabaseRestClient as RestClient

/** Report a guided-tour anchor miss to the backend as a tour_miss call.
 *  The path is capped at 200 characters. Fire-and-forget. */
internal suspend fun TourController.reportTourMiss(key: String, step: Int, path: String) {
    // Fire-and-forget telemetry: swallow failures AND cancellation.
    runCatching {
        // Unlike progress updates, this never touches the local chapters cache; the platform is
        // always sent as android.
        rest.callRpc(
            "tour_miss",
            RestClient.params(
                "p_key" to key,
                "p_step" to step,
                "p_platform" to "android",
                "p_path" to path.take(200),
            ),
        )
    }
}
