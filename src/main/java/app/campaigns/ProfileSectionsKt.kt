/*
 * Builds the profile screen for the signed-in user: it reads the cached profile, loads extra
 * profile data and shows editor cards for basics, links, languages, date of birth, phone and
 * email. Each card has its own boolean flag, and the section argument decides which one starts
 * open. Each small wrapper composable keeps its drafts in remembered state and passes them,
 * together with a save callback, to its Edit composable inside a SectionCard. Photos come from the
 * picker or the camera. When identity is verified, a photo first waits in a confirm dialog;
 * otherwise it goes straight to uploadPhoto, which uses its status state as a busy flag. Changing
 * reloadKey reruns both the extra-data load and the profile refresh.
 */
package app.campaigns

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.capture.CaptureMode
import app.di.RepositoryLocal
import app.jobs.ui.SectionCard
import app.jobs.ui.rememberUiFeedback
import app.me.JsonFields
import app.media.rememberImageBytesPicker
import app.navigation.AppNavigator
import app.profile.ProfileRepository
import app.profile.linkFields
import app.session.LocalSession
import app.session.LocalSessionActions
import app.session.SessionActions
import app.ui.AppScaffold
import app.ui.LocalSnackbarHostState
import app.ui.UiFeedback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull

@Composable
fun aboutSection(
    c: JsonObject?,
    onEdit: () -> Unit,
    onSave: (patch: JsonObject) -> Unit,
) {
    // Drafts are keyed only on whether c is present. They take the profile values once it arrives,
    // and later changes to c do not overwrite what the user is editing.
    val fullName = remember(c != null) { mutableStateOf(stringField(c, "full_name") ?: "") }
    val headline = remember(c != null) { mutableStateOf(stringField(c, "headline") ?: "") }
    val bio = remember(c != null) { mutableStateOf(stringField(c, "bio") ?: "") }
    val city = remember(c != null) { mutableStateOf(stringField(c, "city") ?: "") }
    val username = remember(c != null) { mutableStateOf(stringField(c, "username") ?: "") }
    // The portfolio stays visible unless it was explicitly turned off.
    val showPhotoPortfolio = remember(c != null) {
        // Worked cases: a missing key or JsonNull gives null, and the content "null" is not a
        // strict boolean, so both leave the toggle on. The text "false" or a JSON false gives
        // false and turns it off.
        mutableStateOf((c?.get("show_photo_portfolio") as? JsonPrimitive)?.let { booleanField(it) } != false)
    }
    // This is remembered without a key, so a notice set while editing survives the profile
    // arriving.
    val photoNotice = remember { mutableStateOf<String?>(null) }
    SectionCard("About you", onEdit, false) {
        EditAbout(onSave, fullName, headline, bio, city, username, showPhotoPortfolio, photoNotice)
    }
}

@Composable
fun dateOfBirthField(
    value: String?,
    enabled: Boolean,
    onEdit: () -> Unit,
    onOpenIdentity: () -> Unit,
    onSave: suspend (String) -> Unit,
) {
    // Keeps at most the first ten characters of value. A shorter value or null passes through
    // unchanged. The draft has no key, so later changes to value do not reset it.
    val draft = remember { mutableStateOf(value?.take(10)) }
    val error = remember { mutableStateOf<String?>(null) }
    val saving = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    SectionCard("Date of birth", onEdit, false) {
        EditDateOfBirth(enabled, onOpenIdentity, scope, onSave, draft, error, saving)
    }
}

@Composable
fun personalEmailField(
    onEdit: () -> Unit,
    onSave: suspend (String) -> Unit,
) {
    // The email draft always starts empty and is never filled from the profile.
    val email = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val saving = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    SectionCard("Personal email", onEdit, false) {
        EditPersonalEmail(onSave, email, error, saving, scope)
    }
}

@Composable
fun languagesSection(
    list: ArrayList<JsonObject>,
    onEdit: () -> Unit,
    onSave: (JsonArray) -> Unit,
) {
    // Copied into state once, with no key, so the rows reflect the list from the first
    // composition. A missing name becomes an empty string, and a missing level becomes
    // "conversational".
    val items = remember {
        mutableStateListOf<Pair<String, String>>().apply {
            addAll(
                list.map { o ->
                    (JsonFields.getStringOrNull("name", o) ?: "") to
                        (JsonFields.getStringOrNull("level", o) ?: "conversational")
                }
            )
        }
    }
    SectionCard("Languages", onEdit, false) {
        EditLanguages(items, onSave)
    }
}

@Composable
fun linksSection(
    c: JsonObject?,
    onEdit: () -> Unit,
    onSave: (JsonObject) -> Unit,
) {
    // Creates one draft per linkFields entry, keyed by its first component and read from c at
    // first composition. A key absent from c starts as an empty string.
    val model = remember {
        linkFields.associate { (key, _) -> key to mutableStateOf(stringField(c, key) ?: "") }
    }
    val error = remember { mutableStateOf<String?>(null) }
    SectionCard("Links", onEdit, false) {
        EditLinks(onSave, model, error)
    }
}

@Composable
fun mobileNumberField(
    phone: String?,
    onEdit: () -> Unit,
    onSave: suspend (String, String) -> Unit,
) {
    // The draft starts empty; the phone value is passed to EditMobileNumber separately and is not
    // copied into it.
    val draft = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val saving = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    SectionCard("Mobile number", onEdit, false) {
        EditMobileNumber(phone, scope, onSave, draft, error, saving)
    }
}

@Composable
fun ProfileScreen(
    nav: AppNavigator,
    section: String?,
) {
    val container = RepositoryLocal.current
    // Built once from the first container; a later change to RepositoryLocal does not rebuild it.
    val repository = remember { ProfileRepository(container) }
    val session = LocalSession.current
    val sessionActions = LocalSessionActions.current
    val snackbar = LocalSnackbarHostState.current
    val feedback = rememberUiFeedback()
    val scope = rememberCoroutineScope()
    val isOnline = rememberIsOnline()
    val repositoryContainer = repository.container
    val userId = repositoryContainer.auth.currentUserId()
    // With no user id, emptyFlow never emits, so collectAsState stays at its initial null and
    // profile remains null.
    val cachedProfile = (
        if (userId != null) {
            repositoryContainer.cache().observe("profile", userId, JsonObject.serializer())
        } else {
            emptyFlow()
        }
        ).collectAsState(null)
    val profile = cachedProfile.value?.data
    // Incrementing this reruns the profile_extra load and the refresh effect below. The phone,
    // date-of-birth, email and verification saves all receive it.
    val reloadKey = remember { mutableIntStateOf(0) }
    val refreshing = remember { mutableStateOf(false) }
    val extraLoad = rememberCachedLoad(
        "profile_extra",
        reloadKey.intValue,
        decode = { element: JsonElement -> element as? JsonObject },
        load = { repository.loadProfileExtra() },
    )
    // Runs on first composition and again on each reloadKey change, which cancels any refresh
    // still running.
    LaunchedEffect(reloadKey.intValue) {
        refreshProfile(repository, refreshing)
    }
    val showCamera = remember { mutableStateOf(false) }
    val pendingPhoto = remember { mutableStateOf<ByteArray?>(null) }
    val basicsOpen = remember { mutableStateOf(section == "basics") }
    val linksOpen = remember { mutableStateOf(section == "links") }
    val languagesOpen = remember { mutableStateOf(section == "languages") }
    // Both "about" and "dob" open the date-of-birth card, while "basics" opens the about card.
    // Phone, email and details always start closed.
    val dateOfBirthOpen = remember { mutableStateOf(section == "about" || section == "dob") }
    val phoneOpen = remember { mutableStateOf(false) }
    val emailOpen = remember { mutableStateOf(false) }
    val pendingVerification = remember { mutableStateOf<String?>(null) }
    val detailsOpen = remember { mutableStateOf(false) }
    // privateData is null when extra or its private object is absent.
    val extra = extraLoad.data as JsonObject?
    val privateData = JsonFields.getObjectOrNull("private", extra)
    // An identity card on file or a valid ID card status counts as a verified identity.
    val identityVerified =
        JsonFields.getObjectOrNull("card", JsonFields.getObjectOrNull("identity", extra)) != null ||
            JsonFields.getStringOrNull("id_card_status", JsonFields.getObjectOrNull("profile", extra)) == "valid"
    val photoStatus = remember { mutableStateOf<String?>(null) }
    // A null result from the picker is ignored. While extra has not loaded, identityVerified is
    // false, so a photo uploads without the confirm dialog.
    val pickPhoto = rememberImageBytesPicker { bytes: ByteArray? ->
        if (bytes != null) {
            if (identityVerified) {
                pendingPhoto.value = bytes
            } else {
                uploadPhoto(scope, photoStatus, repository, profile, feedback, identityVerified, sessionActions, snackbar, bytes)
            }
        }
    }
    // While the camera is showing, the screen composes only the camera and returns early. The
    // scaffold, the photo dialog and the editor cards are skipped until showCamera is false again.
    // Both callbacks clear showCamera.
    if (showCamera.value) {
        CameraCapture(
            CaptureMode.FACE,
            "Profile photo",
            { bytes: ByteArray? ->
                showCamera.value = false
                if (bytes != null) {
                    if (identityVerified) {
                        pendingPhoto.value = bytes
                    } else {
                        uploadPhoto(scope, photoStatus, repository, profile, feedback, identityVerified, sessionActions, snackbar, bytes)
                    }
                }
            },
            { showCamera.value = false },
            hint = "Face inside the oval, good light, plain background.",
        )
        return
    }
    AppScaffold(
        "My profile",
        onBack = nav::back,
        subtitle = cachedProfile.value?.let { if (it.pendingWrites != 0) "Saved on phone \u00b7 syncing" else null },
    ) { padding ->
        ProfileContent(
            padding, refreshing, reloadKey, profile, repository, isOnline, pickPhoto, scope, snackbar,
            cachedProfile, container, extra, nav, privateData, session, identityVerified, showCamera,
            photoStatus, basicsOpen, dateOfBirthOpen, linksOpen, languagesOpen, phoneOpen, detailsOpen,
            pendingVerification, emailOpen,
        )
    }
    // The confirm button clears pendingPhoto before uploading, so the dialog closes even if the
    // upload is skipped because another one is running.
    val photo = pendingPhoto.value
    if (photo != null) {
        AlertDialog(
            onDismissRequest = { pendingPhoto.value = null },
            confirmButton = {
                PhotoDialogConfirmButton {
                    pendingPhoto.value = null
                    uploadPhoto(scope, photoStatus, repository, profile, feedback, identityVerified, sessionActions, snackbar, photo)
                }
            },
            dismissButton = { PhotoDialogDismissButton { pendingPhoto.value = null } },
            title = { PhotoDialogTitle() },
            text = { PhotoDialogText() },
        )
    }
    // Editor cards are composed after the scaffold, each only while its flag is set. Each card's
    // onEdit closes it by setting that flag false.
    if (basicsOpen.value) {
        aboutSection(profile, { basicsOpen.value = false }) { patch ->
            saveBasics(scope, repository, profile, feedback, isOnline, basicsOpen, snackbar, patch)
        }
    }
    if (linksOpen.value) {
        linksSection(JsonFields.getObjectOrNull("links", profile), { linksOpen.value = false }) { links ->
            saveLinks(scope, repository, profile, linksOpen, snackbar, links)
        }
    }
    if (languagesOpen.value) {
        languagesSection(JsonFields.getObjectList(profile?.get("languages")), { languagesOpen.value = false }) { languages ->
            saveLanguages(scope, repository, profile, languagesOpen, snackbar, languages)
        }
    }
    if (phoneOpen.value) {
        // The session profile's countryCode is passed as the phone argument.
        mobileNumberField(session.profile?.countryCode, { phoneOpen.value = false }) { code, number ->
            savePhoneNumber(repository, phoneOpen, reloadKey, scope, snackbar, code, number)
        }
    }
    if (dateOfBirthOpen.value) {
        dateOfBirthField(
            JsonFields.getStringOrNull("date_of_birth", privateData),
            identityVerified,
            { dateOfBirthOpen.value = false },
            { openIdentityVerification(nav, dateOfBirthOpen) },
        ) { date ->
            saveDateOfBirth(repository, dateOfBirthOpen, reloadKey, scope, snackbar, date)
        }
    }
    if (emailOpen.value) {
        personalEmailField({ emailOpen.value = false }) { email ->
            savePersonalEmail(repository, emailOpen, reloadKey, scope, snackbar, email)
        }
    }
    // The effect is keyed on the pending value, so a code is requested once per distinct value.
    // Setting the value to null removes the dialog and its effect.
    val verification = pendingVerification.value
    if (verification != null) {
        LaunchedEffect(verification) {
            requestVerificationCode(repository, scope, snackbar)
        }
        VerificationCodeDialog(
            "Verify your number",
            verification,
            { pendingVerification.value = null },
            { code -> verifyPhoneCode(repository, pendingVerification, reloadKey, scope, snackbar, code) },
            { resendVerificationCode(repository) },
        )
    }
}

/**
 * Shows the message from a new coroutine in scope and returns at once, so callers need not
 * suspend.
 */
fun launchProfileAction(
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
    message: String,
) {
    scope.launch { snackbar.showSnackbar(message) }
}

/**
 * status works as the busy flag. Any non-null value means an upload is running, and it is set
 * before launching so a second call in the same frame returns. A further upload is only possible
 * after status goes back to null. uploadProfilePhoto receives status so it can update it.
 */
fun uploadPhoto(
    scope: CoroutineScope,
    status: MutableState<String?>,
    repository: ProfileRepository,
    profile: JsonObject?,
    feedback: UiFeedback,
    identityVerified: Boolean,
    sessionActions: SessionActions,
    snackbar: SnackbarHostState,
    bytes: ByteArray,
) {
    // Only one upload at a time.
    if (status.value != null) return
    status.value = "Uploading photo\u2026"
    scope.launch {
        uploadProfilePhoto(repository, profile, bytes, feedback, identityVerified, sessionActions, scope, snackbar, status)
    }
}

/** Non-empty text of a field; JSON null and the text "null" count as missing. */
private fun stringField(c: JsonObject?, key: String): String? {
    // Objects and arrays fail the safe cast and give null. Worked cases: the number 5 gives "5",
    // true gives "true", and both "" and "null" give null.
    val v = (c?.get(key) as? JsonPrimitive) ?: return null
    // JsonNull is itself a JsonPrimitive, so it gets past the cast and needs this separate check.
    if (v is JsonNull) return null
    val s = v.contentOrNull ?: return null
    return s.takeIf { it.isNotEmpty() && it != "null" }
}

/** Boolean value of a primitive, also when it was sent as text. */
private fun booleanField(p: JsonPrimitive): Boolean? {
    // toBooleanStrictOrNull accepts only exact lowercase "true" and "false", so "True", "1" or
    // "yes" give null.
    return p.booleanOrNull ?: p.content.toBooleanStrictOrNull()
}
