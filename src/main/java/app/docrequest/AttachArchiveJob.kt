/*
 * Sends one repository request linking the item's id to the saved file's identifier, wrapped by
 * ListBuilders.wrapSingleton.
 */
package app.docrequest

import app.campaigns.ListBuilders
import app.me.SavedFile

/**
 * Attaches a saved file to the item.
 */

class AttachArchiveJob(private val viewModel: VaultViewModel, private val item: DrItem, private val file: SavedFile) {
    suspend operator fun invoke() {
        viewModel.repository.attachDocuments(item.id, ListBuilders.wrapSingleton(file.identifier))
    }
}
