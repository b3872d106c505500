package rpc

import app.ai.chat.toAppException
import java.io.Serializable

/** What a failed call tells the member, written from ViewersLoader.runSafely's call. */
object RpcError {
    /** The failure's message, as the app's error mapping words it. */
    fun describe(error: Throwable): Serializable? = error.toAppException().message
}
