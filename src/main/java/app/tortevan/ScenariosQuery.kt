package app.tortevan

import app.data.remote.AppContainer

/** The current user's 30 most recent saved scenarios, newest first. */
class ScenariosQuery(private val client: AppContainer, private val owner: TorteVanViewModel) {
    /**
     * PostgREST filters: order=created_at.desc with limit=30 keeps only the newest thirty rows.
     */
    suspend operator fun invoke() =
        client.practice.selectRows(
            "path_scenarios",
            "select=id,name,inputs,created_at&owner_id=eq.${owner.container.auth.currentUserId().orEmpty()}&order=created_at.desc&limit=30",
        )
}
