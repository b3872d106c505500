package app.feature

import app.account2.AskContext

/** An in-app "ask" request: an optional [question] with its [context]. */
data class AskRequest(val question: String?, val context: AskContext)
