package offline

/** What SyncWorker does with a queued op whose replay failed. */
enum class ConflictResolution {
    /** The server's copy stands: the op is dropped. */
    SERVER_WINS,

    /** A passing failure: the op stays queued and the pass is retried. */
    RETRY_LATER,

    /** The op can't go through as it is: it stays for a person to look at. */
    NEEDS_PERSON,
}
