package network

/** The RPC parameter builder under the name the alumni message and contact calls import: [app.ai.chat.SupabaseRestClient]'s companion. */
typealias RestClient = app.ai.chat.SupabaseRestClient
