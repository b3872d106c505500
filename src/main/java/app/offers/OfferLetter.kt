/*
 * Builds the "Add an offer" screen: the user supplies an offer letter as a PDF, a picked photo or
 * a camera capture, and each path ends by storing a byte array in pickedFile. Photos are decoded,
 * scaled so the longest side is at most 2400px and recompressed to JPEG, while PDFs are read as
 * raw bytes. Continue passes those bytes, the form, the current file id and the existing offers to
 * OfferRepository.analyzeOffer, whose step callback lights up the progress labels in order. Camera
 * capture asks for permission first, then writes into a new MediaStore entry or falls back to a
 * preview bitmap. A separate composable wraps ScreenContent in a ShapedSurface for reviewing the
 * form.
 */
package app.offers

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.action.ActionStyles
import app.data.remote.LocalStore
import app.display.ActionCallback
import app.feature.Navigator
import app.coverletter.ui.ScreenContent
import app.ui.BackTabLayout
import app.ui3.ShapedSurface
import app.ui3.rememberPhotoPicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

/**
 * Progress labels: label i is drawn at full opacity once doneStep is at least i, so a step the
 * repository never reports stays dimmed.
 */
private val uploadSteps = listOf(
    "Uploading",
    "Reading the letter",
    "Checking the market",
    "Comparing with your offers & history",
    "Writing your negotiation plan",
)

/** Screen 1 — "Add an offer". */
@Composable
fun OfferLetterScreen(docId: String?, nav: Navigator) {
    val store = LocalStore.current
    // One repository for the whole offers flow, scoped to the store.
    val repo = remember(store) { OfferRepository(store) }
    val context = LocalContext.current
    val palette = ActionStyles.primaryStyle.current
    val scope = rememberCoroutineScope()

    // "upload" shows the source buttons and any other value shows the step list; only the Continue
    // handler changes it, and a failed analysis sets it back to "upload".
    var phase by remember { mutableStateOf("upload") }
    var form by remember { mutableStateOf(OfferForm(currency = palette.currency)) }
    // Starts as the route's docId and is replaced by the id analyzeOffer returns, which is what
    // the next analysis receives.
    var currentFileId by remember { mutableStateOf(docId) }
    var history by remember { mutableStateOf<List<ExistingOffer>>(emptyList()) }
    var pickedFile by remember { mutableStateOf<ByteArray?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var doneStep by remember { mutableStateOf(-1) } // -1 none, then 0..4 as steps complete
    // Where the camera writes its full-size photo.
    val photoUri = rememberSaveable { mutableStateOf<Uri?>(null) }

    // Keyed on Unit, this runs once when the screen enters composition and does not run again if
    // docId changes.
    LaunchedEffect(Unit) {
        // Existing offers feed the comparison; an already uploaded document prefills the form.
        history = repo.getExistingOffers()
        if (docId != null) {
            // A null result leaves the form at its defaults, with the palette's currency.
            repo.getPreviousLetter(docId)?.let { form = it }
        }
    }

    // OpenDocument gives null on cancel; the read runs on the IO dispatcher, thrown exceptions
    // become the shown error, and a null stream sets pickedFile to null.
    val pdfLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            scope.launch {
                runCatching {
                    withContext(Dispatchers.IO) {
                        context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                    }
                }.onSuccess { pickedFile = it }.onFailure { error = it.message }
            }
        }
    }
    val takePicture = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        val uri = photoUri.value
        // False means the camera app saved nothing to the uri.
        if (!saved && uri != null) {
            // Nothing was written, so the empty gallery entry is removed.
            scope.launch(Dispatchers.IO) { runCatching { context.contentResolver.delete(uri, null, null) } }
        }
        if (saved && uri != null) {
            scope.launch {
                runCatching {
                    withContext(Dispatchers.IO) {
                        // decodeStream yields null for unreadable data, which sets pickedFile to
                        // null without showing an error.
                        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                            ?.let { toJpegBytes(downscaleBitmap(it)) }
                    }
                }.onSuccess { pickedFile = it }.onFailure { error = it.message }
            }
        }
    }
    // Fallback when no MediaStore uri could be made: the small preview bitmap arrives directly and
    // is converted here.
    val takePreview = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap != null) pickedFile = toJpegBytes(downscaleBitmap(bitmap))
    }
    val photoPicker = rememberPhotoPicker(15) { uri: Uri? ->
        if (uri != null) {
            scope.launch {
                runCatching {
                    withContext(Dispatchers.IO) {
                        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                            ?.let { toJpegBytes(downscaleBitmap(it)) }
                    }
                }.onSuccess { pickedFile = it }.onFailure { error = it.message }
            }
        }
    }
    // On grant, saveToGallery chooses between full-size and preview capture; a denial shows a
    // fixed message.
    val cameraPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) saveToGallery(context, takePicture, takePreview, photoUri) else error = "Camera permission denied"
    }

    BackTabLayout(
        title = "Add an offer",
        onBack = { nav.back() },
    ) {
        Column(
            Modifier.fillMaxSize().padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (phase == "upload") {
                Button(onClick = { pdfLauncher.launch(arrayOf("application/pdf")) }) { Text("Upload PDF") }
                Button(onClick = photoPicker) { Text("Choose photos") }
                Button(onClick = { cameraPermission.launch(Manifest.permission.CAMERA) }) { Text("Take a photo") }
                // pickedFile is a delegated var, so it is copied to a local to get a smart-cast
                // non-null value for the click handler.
                val file = pickedFile
                if (file != null) {
                    Button(onClick = {
                        scope.launch {
                            // Clearing the error and resetting doneStep to -1 stops a previous
                            // attempt's message or progress from showing.
                            error = null
                            phase = "uploading"
                            doneStep = -1
                            // The lambda receives the index of each finished step; the call
                            // returns a Result carrying the new file id or the failure.
                            repo.analyzeOffer(file, currentFileId, form, history) { step -> doneStep = step }
                                .onSuccess { fileId ->
                                    currentFileId = fileId
                                    // On success the screen leaves right away rather than
                                    // returning to the upload phase.
                                    nav.back()
                                }
                                .onFailure { err ->
                                    error = err.message
                                    phase = "upload"
                                }
                        }
                    }) { Text("Continue") }
                }
            } else {
                uploadSteps.forEachIndexed { i, step ->
                    Text(
                        step,
                        color = if (i <= doneStep) palette.primaryText else palette.primaryText.copy(alpha = 0.5f),
                    )
                }
            }
            // Shown in both phases, below the buttons or the step list.
            error?.let { Text(it, color = palette.destructive) }
        }
    }
}

/**
 * Creates an entry in the device's Pictures/One-Career album and has the camera write the
 * full-size photo there; without such an entry it falls back to a preview capture.
 */
private fun saveToGallery(
    context: Context,
    takePicture: ActivityResultLauncher<Uri>,
    takePreview: ActivityResultLauncher<Void?>,
    photoUri: MutableState<Uri?>,
) {
    // RELATIVE_PATH and VOLUME_EXTERNAL_PRIMARY need API 29, so older devices get no uri and take
    // the preview path.
    val uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        null
    } else {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "offer-letter-${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/One-Career")
        }
        // A thrown insert or a null result also leaves uri null and leads to the preview fallback.
        runCatching {
            context.contentResolver.insert(
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                values,
            )
        }.getOrNull()
    }
    if (uri != null) {
        // Stored before launching so the TakePicture callback knows which entry to read or delete.
        photoUri.value = uri
        takePicture.launch(uri)
    } else {
        takePreview.launch(null)
    }
}

/** Recompress a camera bitmap to JPEG bytes (quality 85). */
private fun toJpegBytes(src: Bitmap): ByteArray {
    val out = ByteArrayOutputStream()
    // The bitmap is written fully into memory; the whole image is returned as one array.
    src.compress(Bitmap.CompressFormat.JPEG, 85, out)
    return out.toByteArray()
}

/** Downscale so the longest edge is at most 2400px, unless it's small enough. */
private fun downscaleBitmap(src: Bitmap): Bitmap {
    val largest = maxOf(src.width, src.height)
    // Example: 2000x1500 is returned as the same object; 4000x3000 gives scale 0.6 and a new
    // 2400x1800 bitmap with filtering.
    if (largest <= 2400) return src
    val scale = 2400f / largest
    return Bitmap.createScaledBitmap(
        src,
        (src.width * scale).toInt(),
        (src.height * scale).toInt(),
        true,
    )
}

/** The review dialog body, shown via ShapedSurface. */
@Composable
fun OfferLetterDialog(
    offer: OfferForm,
    onDismiss: ActionCallback,
    onValue: (OfferForm) -> Unit,
) {
    // Passed to ScreenContent so its fields open a decimal-number keyboard.
    val decimalKeyboard = KeyboardOptions(keyboardType = KeyboardType.Decimal)
    ShapedSurface {
        ScreenContent(
            offer = offer,
            onValue = onValue,
            keyboardOptions = decimalKeyboard,
            onDismiss = onDismiss,
        )
    }
}
