package app.me

/** A failed load as the meetings list keeps it: the app's [app.ai.chat.ChatException]. */
typealias ErrorState = app.ai.chat.ChatException
