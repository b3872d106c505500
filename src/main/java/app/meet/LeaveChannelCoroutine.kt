package app.meet

import io.github.jan.supabase.realtime.realtime

/** Removes the realtime channel from the supplied [JoinedMeeting]. */
internal class LeaveChannelCoroutine(private val joined: JoinedMeeting) {
    /**
     * All failures, cancellation included, come back as a failed Result instead of being thrown.
     */
    suspend fun run(): Result<Unit> = try {
        joined.client.realtime.removeChannel(joined.channel)
        Result.success(Unit)
    } catch (t: Throwable) {
        Result.failure(t)
    }
}
