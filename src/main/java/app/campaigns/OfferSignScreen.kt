/*
 * Shows the signing screen for one offer: all screen state lives in remembered state holders,
 * which are filled by loadSignData and then handed to OfferSigningContent inside a Scaffold. A
 * first effect, keyed on id, loads the offer, signature, document PDF and signer data. A second
 * effect renders the current PDF page whenever the page index or the PDF bytes change.
 * loadSignData must set the page count before it picks the start page, because the page choice is
 * checked against that count. buildSignerInfo turns the signer data and typed place into a Signer
 * stamped with the current local time.
 */
package app.campaigns

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.di.RepositoryLocal
import app.errors.RestException
import app.errors.UiError
import app.menu.NavController
import app.money.DateFormat
import app.money.DateUtils
import app.offers.LoadPreviewJob
import app.assess.OfferActions
import app.offers.OfferRepository
import app.offers.OfferSigningContent
import app.offers.PdfPageCountAction
import app.offers.SignSetup
import app.offers.Signer
import app.screens.ApplicationsDataSource
import app.screens.ComposableWrapper
import app.screens.ShapeHolder
import app.ui.SnackbarMessageEffect
import com.fenlelix.onecareer.feature.offers.OfferDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

@Composable
fun SignOfferScreen(id: String, nav: NavController) {
    // The repository is rebuilt only when the RepositoryLocal value changes, because remember is
    // keyed on it.
    val repo = RepositoryLocal.current.let { c -> remember(c) { OfferRepository(c) } }
    val ctx = LocalContext.current
    // The ShapeHolder value must be an ApplicationsDataSource, or this cast throws
    // ClassCastException.
    val dateFormat = (ShapeHolder.current as ApplicationsDataSource).dateFormat()
    val scope = rememberCoroutineScope()
    val snackbar = remember { SnackbarHostState() }
    val message = remember { mutableStateOf<String?>(null) }
    // The callback resets message to null, so each shown message is consumed by the effect.
    SnackbarMessageEffect(message.value, snackbar) { message.value = null }

    val setupState = remember { mutableStateOf<SignSetup?>(null) }
    val error = remember { mutableStateOf<UiError?>(null) }
    val certPdf = remember { mutableStateOf<ByteArray?>(null) }
    val offerDetail = remember { mutableStateOf<OfferDto?>(null) }
    val submitting = remember { mutableStateOf(false) }
    val placeInput = remember { mutableStateOf("") }
    val declining = remember { mutableStateOf(false) }
    // The page index is zero-based, and the page count stays 0 until a PDF has been counted.
    val pageIndex = remember { mutableStateOf(0) }
    val pageCount = remember { mutableStateOf(0) }
    val pageBitmap = remember { mutableStateOf<Bitmap?>(null) }

    // PDF placement state (fractions of the page).
    val anchorX = remember { mutableStateOf(0.55f) }
    // These defaults stay in place when the offer has no signAnchor.
    val anchorY = remember { mutableStateOf(0.8f) }
    val showConfirmDialog = remember { mutableStateOf(false) }
    val showDeclineDialog = remember { mutableStateOf(false) }

    // Keyed on id, so a new id cancels the running load and starts another.
    LaunchedEffect(id) { loadSignData(repo, error, id, setupState, ctx, pageCount, pageIndex, anchorX, anchorY) }

    val setup = setupState.value

    // Render the requested page as a bitmap.
    LaunchedEffect(pageIndex.value, setup?.pdfBytes) { LoadPreviewJob(setup, ctx, pageIndex, pageBitmap) }

    Scaffold(
        topBar = { OfferActions(nav, setupState.value) },
        snackbarHost = { ComposableWrapper(snackbar) },
    ) { padding ->
        OfferSigningContent(
            padding = padding,
            scope = scope,
            repo = repo,
            id = id,
            ctx = ctx,
            setup = setup,
            error = error,
            setupState = setupState,
            pageCount = pageCount,
            pageIndex = pageIndex,
            anchorX = anchorX,
            anchorY = anchorY,
            nav = nav,
            dateFormat = dateFormat,
            certPdf = certPdf,
            message = message,
            submitting = submitting,
            offerDetail = offerDetail,
            placeInput = placeInput,
            declining = declining,
            showConfirmDialog = showConfirmDialog,
            pageBitmap = pageBitmap,
            showDeclineDialog = showDeclineDialog,
        )
    }
}

fun readIntState(state: MutableState<Int>) = state.value

suspend fun loadSignData(
    repo: OfferRepository,
    error: MutableState<UiError?>,
    id: String,
    setup: MutableState<SignSetup?>,
    ctx: Context,
    pageCount: MutableState<Int>,
    pageIndex: MutableState<Int>,
    anchorX: MutableState<Float>,
    anchorY: MutableState<Float>,
) {
    // Clearing the error first means a rerun does not keep showing an earlier failure.
    error.value = null
    try {
        // A missing offer is thrown as a RestException, which the catch below turns into the
        // screen error.
        val offer = repo.listOffers().firstOrNull { it.id == id } ?: throw RestException()
        // Optional parts are wrapped in runCatching, so their failure gives null instead of ending
        // the load, while a failure in getSignerDetails still ends it.
        val defaultSig = runCatching { repo.getDefaultSignature() }.getOrNull()
        val signaturePng = defaultSig?.let { sig ->
            runCatching {
                val bytes = repo.auth.getObject("signatures", sig.path)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }.getOrNull()
        }
        // doc pairs the document id with the repository's pair, whose first value is the file name
        // and vault key and whose second value is an optional type.
        val doc = offer.documentId?.let { did -> runCatching { repo.getDocument(did) }.getOrNull()?.let { did to it } }
        // A document counts as a PDF by its type or by its file name.
        val isPdfData = doc != null && ((doc.second.second ?: "").contains("pdf", false) || doc.second.first.endsWith(".pdf", false))
        val pdfData = doc?.let { pair -> if (!isPdfData) null else runCatching { repo.auth.getObject("vault", pair.second.first) }.getOrNull() }
        val signer = repo.getSignerDetails()
        val signers = runCatching { repo.listOfferSignatures(id) }.getOrNull() ?: emptyList()
        setup.value = SignSetup(offer, defaultSig?.id, signaturePng, signer, signers, doc?.first, pdfData)
        if (pdfData != null) {
            // Counting pages runs on the Default dispatcher, off the main thread.
            pageCount.value = withContext(Dispatchers.Default) { PdfPageCountAction(ctx, pdfData) }
        }
        // Start on the last page unless the offer names a valid page for the signature.
        pageIndex.value = (readIntState(pageCount) - 1).coerceAtLeast(0)
        offer.signAnchor?.let { anchor ->
            val page = anchor.first
            if (page >= 0 && page < pageCount.value) pageIndex.value = page
            // Place the signature box relative to the anchor, clamped to the page.
            anchorX.value = (anchor.second - 0.14285715f).coerceIn(0f, 0.8f)
            anchorY.value = (anchor.third - 0.027315915f).coerceIn(0f, 0.95f)
        }
    } catch (e: Throwable) {
        // Any throwable becomes a UiError, and setup keeps whatever value it had before.
        error.value = UiError.toUiError(e)
    }
}

/**
 * A blank name becomes "Me" and a blank place becomes null, while signedAt joins the formatted
 * date and time with a space and adds the system zone id in parentheses.
 */
fun buildSignerInfo(dateFormat: DateFormat, placeState: MutableState<String>, setup: SignSetup): Signer {
    val today = LocalDate.now()
    return Signer(
        name = setup.signer.first.ifBlank { "Me" },
        email = setup.signer.second,
        place = placeState.value.trim().ifBlank { null },
        signedAt = DateUtils.formatDate(today, dateFormat) + " " + DateUtils.formatTime(LocalTime.now(), dateFormat) + " (" + ZoneId.systemDefault().id + ")",
    )
}
