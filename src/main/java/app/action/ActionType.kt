package app.action

/** The quick actions a link can start: a document scan or a voice note. */
enum class ActionType { SCAN, VOICE }
