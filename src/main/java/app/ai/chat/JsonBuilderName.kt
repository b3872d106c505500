package app.ai.chat

/** The JSON body builders (jsonOf, jsonObjectOf) under the name the Jobs overview's loaders call them by. */
typealias JsonBuilder = SupabaseRestClient.Companion
