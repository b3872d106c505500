package app.docrequest

import app.collections.CollectionUtils
import app.files.UploadedFile
import app.util.StringUtils

/**
 * Uploads the file as an attachment, then attaches the saved file to the item.
 */

class ShareUploadJob(private val item: DrItem, private val file: UploadedFile, private val viewModel: VaultViewModel) {
    suspend operator fun invoke() {
        // Uses the first doc kind as category, or "other" when it is null or missing.
        val category = CollectionUtils.first(item.docKinds) as String? ?: "other"
        val subName = StringUtils.truncate(200, file.name.substringBeforeLast('.'))
        // The name is the text before the last '.', capped at 200 characters, or the item label
        // when blank.
        val saved = viewModel.uploader.upload(file.bytes, file.mime, if (StringUtils.isBlank(subName)) item.label else subName, category, "attachment")
        // Only attach errors are mapped; upload errors propagate unmapped.
        viewModel.runSafely { AttachArchiveJob(viewModel, item, saved).invoke() }
    }
}
