package app.network

/** The REST client under the name the certification proctor's signals (app/certify/ui2/ProctorSession.kt) use. */
typealias ProfileRepository = app.ai.chat.SupabaseRestClient
