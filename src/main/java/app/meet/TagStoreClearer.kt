package app.meet

/** Drops every session in the store. */
internal class TagStoreClearer(private val store: WebRtcSession) {
    fun clear() {
        // Keys are copied first so removing peers doesn't alter the collection being iterated.
        for (peerId in store.sessions.keys.toList()) store.removePeer(peerId)
    }
}
