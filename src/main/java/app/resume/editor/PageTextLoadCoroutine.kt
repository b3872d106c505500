package app.resume.editor

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the result off the main thread and publishes it as the produced state. */
suspend fun ProduceStateScope<Any?>.PageTextLoadCoroutine(
    context: Context,
    provider: Function0<*>,
    pageIndex: Int,
    pageCount: Int,
) {
    // Loading runs on the IO dispatcher so blocking reads stay off the main thread.
    value = withContext(Dispatchers.IO) { ResumePdfLoader(context, provider, pageIndex, pageCount) }
}
