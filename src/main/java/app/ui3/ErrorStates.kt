package app.ui3

import androidx.compose.runtime.Composable

/** A failed load with a retry ([app.errors.ErrorState]) under the package the job board imports it from. */
@Composable
fun ErrorState(error: Throwable?, onRetry: () -> Unit) = app.errors.ErrorState(error, onRetry)
