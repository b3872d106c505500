/*
 * Passes the container straight to DateFormatter.load and returns its untyped result.
 */
package app.me

import app.di.AppContainer

suspend fun SessionLoader(source: AppContainer): Any? = DateFormatter.load(source)
