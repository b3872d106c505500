package app.ui

/** What a masked contact field's reveal control shows (VelviDorSupport.revealState; written from its callers). */
enum class RevealState { REVEAL, WAIT, CALL, REQUEST, NONE }
