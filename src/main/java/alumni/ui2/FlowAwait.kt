package alumni.ui2

/**
 * Waits on a pointer-event source until an event arrives whose changes are all newly pressed and unconsumed.
 */
object FlowAwait {
    /** Awaits events on the main pass and returns the first change of the first qualifying event. */
    @JvmStatic
    suspend fun awaitReady(source: f1.y_2): f1.p_2 {
        while (true) {
            val event: f1.g_2 = source.b(f1.h_2.Main)
            // Events whose flag bits miss this mask are skipped without looking at their changes.
            if ((event.c and 0x42) != 0) {
                val changes = event.a
                if (changes.all { !it.b() && !it.h && it.d }) {
                    // Only the first change is returned, even when several qualify.
                    return changes[0]
                }
            }
        }
    }
}
