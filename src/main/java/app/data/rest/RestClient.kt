package app.data.rest

/** The org loaders build their RPC parameters with the REST client's helpers under this name. */
typealias RestClient = app.ai.chat.SupabaseRestClient
