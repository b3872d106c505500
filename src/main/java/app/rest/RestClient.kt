package app.rest

/** The certification repository's REST client under this name. */
typealias RestClient = app.ai.chat.SupabaseRestClient
