/*
 * Drives the add-offer flow. A screen composable creates the form, progress and error state and
 * registers launchers for picking a document, scanning, taking a photo, taking a preview and
 * requesting a permission. It passes all of these to AddOfferContent inside a top bar. Helpers
 * beside it insert a MediaStore entry for a camera capture, shrink bitmaps to a longest side of
 * 2400 px and encode them as JPEG. The photo path depends on loadingState holding the Uri that
 * TakePicture writes into, and saveLetterToGallery sets that Uri before it launches the camera.
 */
package app.offers

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import app.di.RepositoryLocal
import app.menu.NavController
import app.money.DateFormat
import java.io.ByteArrayOutputStream

object OfferLetterSupport {
    /**
     * Five upload progress labels, in order from uploading to writing the plan.
     */
    val uploadSteps: List<String> = listOf(
        "Uploading",
        "Reading the letter",
        "Checking the market",
        "Comparing with your offers & history",
        "Writing your negotiation plan"
    )

    @Composable
    fun AddOfferScreen(kind: String, nav: NavController) {
        val container = RepositoryLocal.current
        // The repository is rebuilt only when the container from RepositoryLocal changes.
        val repository = remember(container) {
            OfferRepository(container)
        }
        val context = LocalContext.current
        val dataSource = ShapeHolder.smallShape.current
        val scope = rememberCoroutineScope()
        val uploadState = remember {
            mutableStateOf("upload")
        }
        val offerState = remember {
            mutableStateOf(
                OfferForm(
                    currency = dataSource.defaultCurrency()
                )
            )
        }
        val letterState = remember {
            mutableStateOf(kind)
        }
        val sourceState = remember {
            mutableStateOf(emptyList<OfferSummary>())
        }
        val errorState = remember {
            mutableStateOf<String?>(null)
        }
        val busyState = remember {
            mutableStateOf<String?>(null)
        }
        val stepState = remember {
            mutableStateOf(-1)
        }
        // Unlike the other states, this one is saveable. The capture Uri survives activity
        // recreation, so the capture result can still be matched to its file.
        val loadingState = rememberSaveable {
            mutableStateOf<Uri?>(null)
        }
        // Keyed on Unit, so prefillOffer runs once when the screen enters composition and not on
        // each recomposition.
        LaunchedEffect(Unit) {
            prefillOffer(kind, repository, sourceState, offerState)
        }
        // Each result callback is remembered on what it captures, so a launcher keeps the same
        // callback across recompositions.
        val documentPicker = rememberLauncherForActivityResult(
            ActivityResultContracts.OpenDocument(),
            remember(scope, context) {
                UriPickerCallback(scope, context, errorState, busyState, 0)
            }
        )
        val cameraLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.TakePicture(),
            remember(scope, context) {
                PhotoCaptureLoader(scope, loadingState, context, errorState, busyState, 1)
            }
        )
        val previewLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.TakePicturePreview(),
            remember {
                PreviewResultHandler(errorState, 13)
            }
        )
        val scanLetter = rememberLetterScanner(
            15,
            remember(scope, context) {
                UriPickerCallback(scope, context, errorState, busyState, 1)
            }
        )
        val permissionLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission(),
            remember(context, cameraLauncher, previewLauncher) {
                CameraPermissionHandler(context, cameraLauncher, previewLauncher, loadingState, busyState, 10)
            }
        )
        // Remembering the bound reference keeps onBack the same object while nav is unchanged.
        val back = remember(nav) {
            nav::back
        }
        TopBar(
            title = "Add an offer",
            onBack = back,
            busy = false
        ) {
            AddOfferContent(
                dataSource,
                scope,
                repository,
                nav,
                uploadState,
                offerState,
                sourceState,
                letterState,
                scanLetter,
                documentPicker,
                context,
                cameraLauncher,
                previewLauncher,
                permissionLauncher,
                loadingState,
                errorState,
                busyState,
                stepState
            )
        }
    }

    // Without a MediaStore entry to write into, a preview capture is requested instead.
    fun saveLetterToGallery(
        context: Context,
        onSaved: ManagedActivityResultLauncher<Uri, Boolean>,
        onFailed: ManagedActivityResultLauncher<Void?, Bitmap?>,
        uriState: MutableState<Uri?>
    ) {
        // Below API 29 no entry is created, so the preview launcher is always used there. From API
        // 29 a JPEG entry is inserted under Pictures/One-Career with a millisecond timestamp in
        // its name, and runCatching turns any exception from insert into null.
        val inserted: Uri?
        if (Build.VERSION.SDK_INT < 29) {
            inserted = null
        } else {
            val values = ContentValues().apply {
                put("_display_name", "offer-letter-${System.currentTimeMillis()}.jpg")
                put("mime_type", "image/jpeg")
                put("relative_path", "Pictures/One-Career")
            }
            inserted = runCatching {
                context.contentResolver.insert(
                    MediaStore.Images.Media.getContentUri("external_primary"),
                    values
                )
            }.getOrNull()
        }
        // The Uri is stored before the launch because the TakePicture result is only a Boolean,
        // and the callback must read which file was written.
        if (inserted != null) {
            uriState.value = inserted
            onSaved.launch(inserted)
        } else {
            onFailed.launch(null)
        }
    }

    @Composable
    fun OfferDraftFields(offer: OfferForm, store: DateFormat, next: (OfferForm) -> Unit) {
        OcCard {
            OfferFormFields(offer, next, store)
        }
    }

    fun updateStep(state: MutableState<Int>, step: Int) {
        state.value = step
    }

    fun toJpegBytes(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        // Compresses at JPEG quality 85 into memory, and the whole encoded image is returned as
        // one array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream)
        return stream.toByteArray()
    }

    // Keeps the longest side at 2400 px or less.
    fun scaleDownBitmap(bitmap: Bitmap): Bitmap {
        // Example: 4800 x 3600 gives a ratio of 0.5 and a result of 2400 x 1800. Each product is
        // truncated by toInt, so a side can come out one pixel below the exact scale.
        val longest = maxOf(bitmap.width, bitmap.height)
        // A bitmap already within the limit is returned as the same object, not copied.
        return if (longest <= 2400) {
            bitmap
        } else {
            val ratio = 2400 / longest.toFloat()
            Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * ratio).toInt(),
                (bitmap.height * ratio).toInt(),
                true
            )
        }
    }
}
