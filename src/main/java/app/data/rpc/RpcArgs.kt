package app.data.rpc

import app.ai.chat.SupabaseRestClient

/** An RPC's arguments as one JSON object. */
object RpcArgs {
    fun of(vararg pairs: Pair<String, Any?>) = SupabaseRestClient.params(*pairs)
}
