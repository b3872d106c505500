package app.screens

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import kotlinx.coroutines.CoroutineScope

/**
 * Each load replaces the whole list in state rather than appending to it.
 */
class LoadItemsCoroutine(val scope: CoroutineScope, private val repository: AppContainer, val state: MutableState<List<Any>>)
{
    suspend fun load()
    {
        // A failed load, or a result that is not a list, leaves an empty list
        val loadedItems : List<Any> = scope.runCatching {  (repository.documentRepository.value.load() as List<Any>)
        }.getOrDefault(emptyList())
        
        // State is written once, after loading ends, so observers never see a partly built list.
        state.value = loadedItems
    }
}
