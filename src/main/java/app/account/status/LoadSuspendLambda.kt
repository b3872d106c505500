/*
 * Suspends and delegates loading from the given container to OpenItem.load.
 */
package app.account.status

import app.data.remote.AppContainer

internal suspend fun load(it: AppContainer) = OpenItem.load(it)
