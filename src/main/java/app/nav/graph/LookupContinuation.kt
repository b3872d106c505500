/*
 * Shows the query as a snackbar, doing nothing without a host.
 */
package app.nav.graph

import androidx.compose.material3.SnackbarHostState

suspend fun lookupContinuation(client:SnackbarHostState?,query:String)
{
    client?.showSnackbar(query)
}
