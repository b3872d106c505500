package app.journey.ui

import androidx.compose.runtime.MutableState

/** Adds the typed title as a personal plan item, then clears the field. */
fun addPersonalAction(viewModel: JourneyViewModel, text: MutableState<String>): () -> Unit = {
    viewModel.setPersonalJourneyId(text.value)
    text.value = ""
}

/** Closes the open sheet and raises the given flag. */
fun closeSheetAction(viewModel: JourneyViewModel, flag: MutableState<Boolean>): () -> Unit = {
    viewModel.selectFilter(null)
    flag.value = true
}
