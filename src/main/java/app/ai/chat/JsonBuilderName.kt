package app.ai.chat

/** The JSON body builders (jsonOf, jsonObjectOf, buildJsonObject) under the name the Jobs overview's loaders and the proctoring reports call them by. */
typealias JsonBuilder = SupabaseRestClient.Companion
