/*
 * Hands prompt to it.b; a null it makes the call do nothing.
 */
package app.ai.setup

import w0.e5_2

internal suspend fun UploadCoroutine(it: e5_2?, prompt: String) {
    if (it != null) it.b(prompt)
}
