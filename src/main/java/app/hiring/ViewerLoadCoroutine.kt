package app.hiring

/** Loads the given entry in the viewer role. */
private suspend fun ApplicationSnapshot.viewerLoad(id: String) {
    // Viewer loads always pass reveal = false.
    load(id, reveal = false, role = "viewer")
}
