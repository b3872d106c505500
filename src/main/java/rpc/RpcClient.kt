package rpc

/** The RPC parameter builder under the name the alumni, internship and news calls import: [app.ai.chat.SupabaseRestClient]'s companion. */
typealias RpcClient = app.ai.chat.SupabaseRestClient
