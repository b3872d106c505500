/*
 * Builds a SharingScope from the receiving Store and the default dispatcher.
 */
package app.campaigns

import app.sharing.SharingScope
import app.store.Store
import app.util.coroutine.defaultDispatcher

fun Store.createScope(): SharingScope {
   val dispatcher = defaultDispatcher
   return SharingScope(this, dispatcher)
}
