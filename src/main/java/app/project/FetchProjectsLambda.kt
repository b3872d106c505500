/*
 * Loads the current user's projects, throwing when no user id is known.
 */
package app.project

import app.util.coroutine.MissingTokenException

internal suspend inline fun fetchProjects(projectStore: UserRepository): Any {
    val restClient = projectStore.backend.rest()
    val uid = projectStore.backend.session.currentUserId()

    if (uid != null) {
        // The query puts featured first, then sort_order, newest start date and id, and caps
        // results at 200 rows.
        val path = "select=*&owner_id=eq.$uid&order=featured.desc,sort_order,start_date.desc.nullslast,id&limit=200"
        return restClient.select("projects", path)
    }
    throw MissingTokenException()
}
