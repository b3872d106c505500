/*
 * Holds a vault's request repository and uploader, loads the vault's requests and runs file jobs.
 * The jobs wrap repository calls in runSafely, which turns any failure into a LoadFailure or an
 * AuthApiException. addFile checks the file's type and size before it starts the upload action.
 */
package app.docrequest

import app.assess.ui.MessageText
import app.di.AppContainer
import app.errors.AuthApiException
import app.errors.ErrorMapper
import app.errors.LoadFailure
import app.files.UploadedFile
import app.me.Uploader
import com.fenlelix.onecareer.feature.jobs.common.ActionViewModel
import java.util.concurrent.CancellationException

/**
 * ViewModel for a vault: loads its data and runs file actions.
 */

class VaultViewModel(val client: AppContainer, val vaultId: String) : ActionViewModel() {
    val repository: DocRequestsApi = DocRequestsApi(client.getProfileRepository())
    val uploader: Uploader = Uploader(client)

    public override suspend fun fetchData() = repository.getMyRequests(vaultId)

    /**
     * Coroutine cancellation is rethrown untouched. Other errors go through ErrorMapper, and
     * anything that is not a LoadFailure becomes an AuthApiException with a cleaned message and
     * the mapped code.
     */
    suspend fun <T> runSafely(block: suspend () -> T): T {
        try {
            return block.invoke()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val mapped = ErrorMapper.map(e)
            if (mapped is LoadFailure) {
                throw mapped
            } else {
                throw AuthApiException(MessageText.clean(mapped.message), mapped.code)
            }
        }
    }

    fun addFile(item: DrItem, file: UploadedFile) {
        if (!Uploader.allowedMimes.contains(file.mime)) {
            showMessage("Only photos (JPG, PNG, WebP, HEIC) and PDFs can be added.")
            return
        } else if (file.bytes.size > 26214400) {
            showMessage("Over 25 MB. Compress the photo or scan and try again.")
            return
        } else {
            runAction("upload:" + item.id, "Uploaded to your Vault and added.") { ShareUploadJob(item, file, this@VaultViewModel).invoke() }
        }
    }
}
