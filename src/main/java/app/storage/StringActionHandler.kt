package app.storage

/** A callback that takes one message, as the AI setup's discard reports its result. */
typealias StringActionHandler = (String) -> Unit
