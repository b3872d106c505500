package app.rpc

/** The REST client under the name the shield view model imports (as rpc.RpcClient). */
typealias RpcClient = app.ai.chat.SupabaseRestClient

/** rpc.RpcError under the name the shield view model imports. */
typealias RpcError = rpc.RpcError
