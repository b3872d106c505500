package app.offers

/** The app's failure as the resume editor's version save names it: [app.ai.chat.ChatException]. */
typealias ErrorState = app.ai.chat.ChatException
