/*
 * Fetches active government ID types from the server, ordered by sort_order.
 */
package app.records

suspend fun loadGovIdTypes(repository: IdentityRepository): String =
    repository.client.rest().selectRows(
        table = "gov_id_types",
        query = "select=*&is_active=eq.true&order=sort_order"
    )
