package app.assistant

/** The page an assistant question is asked from, as [app.account2.AskContext]. */
typealias AssistantContext = app.account2.AskContext
