package app.network

import app.ai.chat.ChatException
import app.ai.chat.SignedOutChatException
import app.ai.chat.SupabaseRestClient

/*
 * The REST client and its errors under the names the storage and trash code (app/storage) uses:
 * the client throws [ChatException]s, and a refused step is reported as one with its code.
 */

typealias RestClient = SupabaseRestClient

typealias ApiException = ChatException

typealias ErrorState = ChatException

typealias MissingTokenException = SignedOutChatException

/** A step the server or the code refused, with the user-facing [message] and its [code]. */
class AuthApiException(message: String, code: String) : ChatException(message, code, null)
