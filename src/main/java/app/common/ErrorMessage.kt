package app.common

import app.rating.RatingComponents
import rpc.RpcError

/** The failure copy, as RpcError.errorMessage(e) in the shield view model calls it. */
fun RpcError.errorMessage(error: Throwable): String = RatingComponents.errorMessage(error)
