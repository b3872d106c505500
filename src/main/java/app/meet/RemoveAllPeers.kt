package app.meet

/** Closes every peer connection. */
fun PeerManager.removeAllPeers() {
    // Iterates a copy of the keys, so closePeer can change peers without disturbing the loop.
    peers.keys.toList().forEach(this::closePeer)
}
