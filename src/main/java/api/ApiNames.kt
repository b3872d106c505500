package api

/** The REST client and its failures under the names the cover-letter store imports. */
typealias ApiException = app.remote.ApiException
typealias MissingTokenException = app.ai.chat.SignedOutChatException
typealias RestClient = app.ai.chat.SupabaseRestClient
