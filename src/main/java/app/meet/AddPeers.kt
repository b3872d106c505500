package app.meet

class AddPeers(
    private val ids: ArrayList<String>,
    private val mesh: PeerMesh,
) {
    suspend operator fun invoke() {
        for (id in ids) {
            // Known peers are skipped, so calling again with the same ids opens no second
            // connection.
            if (!mesh.peers.containsKey(id) && shouldInitiate(mesh.myId, id)) {
                mesh.connect(id)
            }
        }
    }

    // Only the side with the lower id opens the connection, so each pair is dialled once.
    private fun shouldInitiate(me: String, other: String): Boolean = me != other && me < other
}
