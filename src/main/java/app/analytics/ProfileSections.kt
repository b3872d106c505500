/*
 * Builds the profile screen and its editing sections from kotlinx.serialization JSON.
 * profileScreen reads the signed-in user's locally stored profile record and a cached
 * "profile_extra" payload, and keeps one boolean holder per editing panel. After the main
 * pull-refresh content it shows whichever of the about, links, languages, mobile and email
 * sections are flagged, plus a photo-confirm dialog and a code-verification dialog when their
 * holders are non-null. The section functions seed their fields from the JSON and hand those
 * holders, with the caller's onSave, to ButtonBar.sectionCard. Each function folds its arguments
 * into a dirty mask, may skip its body, and ends by storing an object built from its own arguments
 * on the result of composer.u().
 */
package app.analytics

import app.action.EventListener
import app.action.ShellLocals
import app.action.ShellState
import app.ai.ui.FeedComposables
import app.camera.CaptureMode
import app.data.LocalRecord
import app.data.remote.AppContainer
import app.data.remote.StoreHolder
import app.feature.Navigator
import app.learn.SyncUiKt
import app.learn.VerificationPhoneKt
import app.photo.PhotoUploadHandler
import app.profile.PublishSheetContent
import app.profile2.AboutSaveHandler
import app.profile2.EmailSaver
import app.profile2.FeedbackSheet
import app.profile2.FetchMyProfileContinuation
import app.profile2.FlagSetter
import app.profile2.LinkSyncHandler
import app.profile2.LinkValidator
import app.profile2.PhoneCodeSender
import app.profile2.PhoneSaver
import app.profile2.ProfileFooterComposable
import app.profile2.ProfileListContent
import app.profile2.ProfileRepository
import app.profile2.ProfileSaver
import app.profile2.ProfileScreenContent
import app.profile2.ProfileSingletons
import app.profile2.ResumeFilter
import app.profile2.RouteResolver
import app.profile2.SectionRenderer
import app.profile2.VerificationResender
import app.sync.EmptyRecordFlow
import app.ui.ActionDispatcher
import app.ui.ComposableCallWrapper
import app.ui.ComposeCache
import app.ui.CoroutineScopeHolder
import app.ui.DialogContentLambda2
import app.ui.FacePhotoHandler
import app.ui.HashUtils
import app.account.status.JsonFieldReader
import app.ui.PanelRenderer
import app.ui.PhotoConfirmButton
import app.ui.PhotoDismissButton
import app.ui.ProfilePage
import app.ui.ResetStateAction
import app.ui.ScreenContentLambda7
import app.ui.SectionRenderer2
import app.ui3.ButtonBar
import app.ui3.PickerUtils
import app.ui3.ThemeProvider
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.fenlelix.onecareer.core.model.Profile
import java.util.ArrayList

/**
 * Holds no fields of its own. Every value the functions reuse is read back from composer.L() or
 * ComposeCache.cached, and is built only when that read returns the A0.n_2.a sentinel.
 */
object ProfileSections {

/**
 * Returns nothing. The listener and id travel only inside the ProfileSaver, so the caller gets no
 * handle or result back from this function.
 */
fun launchProfileUpdate(scope: k9.A_2, eventListener: w0.e5_2, id: String) {
    k9.C_2.C(scope, null, null, ProfileSaver(eventListener, id, null), 3)
}

/**
 * Each argument owns a field of changed and dirty: profileJson 6, expanded 48, onSave 384. A field
 * the caller leaves at zero is filled from composer.i with 4 or 2, 32 or 16, or 256 or 128. The
 * link fields are seeded only on the pass that finds the sentinel, so a later profileJson with
 * different links does not refill fields that already exist.
 */
fun linksSection(profileJson: JsonObject?, expanded: Function0<*>, onSave: Function1<*, *>, composer: A0.s_2, changed: Int) {
    composer.Y(-79309055)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (composer.i(profileJson)) 4 else 2) or changed
    }
    if ((changed and 48) == 0) {
        dirty = dirty or if (composer.i(expanded)) 32 else 16
    }
    if ((changed and 384) == 0) {
        dirty = dirty or if (composer.i(onSave)) 256 else 128
    }
    // Skip when no argument changed since the last composition
    if ((dirty and 147) == 146 && composer.C()) {
        // Worked case: with changed 0 and the three checks giving 2, 16 and 128, dirty is 146, and
        // 146 and 147 is 146, so this branch runs when composer.C() also agrees. If profileJson
        // gives 4 instead, dirty is 148, and 148 and 147 is 144, which forces the else branch.
        composer.P()
    } else {
        composer.W(83862822)
        var slot = composer.L()
        val empty = A0.n_2.a
        val policy = A0.d0_2.Q
        // The map is built only when the slot comes back as the sentinel. Otherwise the map read
        // back is cast and reused below.
        if (slot === empty) {
            // One editable state per known link field, filled from the profile
            val linkStates = LinkValidator.linkHosts.associate { (k, _) ->
                val primitive = (profileJson?.get(k) as? JsonPrimitive)?.takeUnless { it is JsonNull }
                // A missing key, a non-primitive value, JsonNull, an empty string or the literal
                // text "null" all end as "". So a key whose value is JSON null opens as an empty
                // field.
                val text = primitive?.let { it.n(); it.h() }?.takeIf { it.isNotEmpty() && it != "null" }
                // Keys come from LinkValidator.linkHosts, not from profileJson. Links stored under
                // other keys get no field, and every listed key gets a field even when the profile
                // lacks it.
                k to A0.e_2.P(text ?: "", policy)
            }
            composer.g0(linkStates)
            slot = linkStates
        }
        val linkStates = slot as Map<*, *>
        // The save error holder starts as null, so no error shows until the content sets one.
        slot = ComposeCache.cached(83866414, composer, false)
        if (slot === empty) {
            slot = A0.e_2.P(null, policy)
            composer.g0(slot)
        }
        val saveError = slot as A0.j0_2<*>
        composer.q(false)
        // dirty and 112 keeps only expanded's field, because expanded is sectionCard's second
        // argument. For example, dirty 178 gives 48, and 48 or 3078 is 3126.
        ButtonBar.sectionCard("Links", expanded, false, I0.e_2.c(1251667028, PanelRenderer(linkStates, onSave, saveError, 15), composer), composer, (dirty and 112) or 3078)
    }
    val endRestartGroup = composer.u()
    if (endRestartGroup != null) {
        // Stores the caller's original changed, not dirty. ProfileFooterComposable is shared with
        // aboutSection, and the two are told apart by the final 0 versus 1.
        endRestartGroup.d = ProfileFooterComposable(profileJson, expanded, onSave, changed, 0)
    }
}

/**
 * Same field layout as linksSection: languages 6, expanded 48, onSave 384. Rows are built only on
 * the pass that finds the sentinel, so a later languages list passed in does not rebuild them
 * here.
 */
fun languagesSection(languages: ArrayList<JsonObject>, expanded: Function0<*>, onSave: Function1<*, *>, composer: A0.s_2, changed: Int) {
    composer.Y(-616951960)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (composer.i(languages)) 4 else 2) or changed
    }
    if ((changed and 48) == 0) {
        dirty = dirty or if (composer.i(expanded)) 32 else 16
    }
    if ((changed and 384) == 0) {
        dirty = dirty or if (composer.i(onSave)) 256 else 128
    }
    if ((dirty and 147) == 146 && composer.C()) {
        composer.P()
    } else {
        composer.W(-171891003)
        var slot = composer.L()
        if (slot === A0.n_2.a) {
            val languageRows = K0.t_2<Any?>()
            slot = languageRows
            val arrayList = ArrayList<Any?>(languages.size)
            for (item in languages) {
                // An entry without a string name becomes "", and one without a level becomes
                // "conversational". For example, {"name":"German"} yields German with
                // conversational. This loop calls addLanguage for every entry and skips none.
                val name = JsonFieldReader.getString("name", item) ?: ""
                val level = JsonFieldReader.getString("level", item) ?: "conversational"
                HashUtils.addLanguage(name, level, arrayList)
            }
            // All rows go into languageRows in a single addAll, after the plain list has been
            // filled.
            languageRows.addAll(arrayList)
            composer.g0(slot)
        }
        val languageRows = slot as K0.t_2<*>
        composer.q(false)
        // ScreenContentLambda7 gets the shared row list and onSave, plus a fixed 26.
        ButtonBar.sectionCard("Languages", expanded, false, I0.e_2.c(-177578629, ScreenContentLambda7(languageRows, 26, onSave), composer), composer, (dirty and 112) or 3078)
    }
    val endRestartGroup = composer.u()
    if (endRestartGroup != null) {
        // ComposableCallWrapper with tag 5 gets the same three arguments and the caller's original
        // changed.
        endRestartGroup.d = ComposableCallWrapper(languages, expanded, onSave, changed, 5)
    }
}

/**
 * Only two fields here: expanded 6 and onSave 48. That makes the skip mask 19 with 18 as the
 * unchanged pattern; for example, 2 or 16 is 18.
 */
fun personalEmailSection(expanded: Function0<*>, onSave: Function2<*, *, *>, composer: A0.s_2, changed: Int) {
    composer.Y(-1594426355)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (composer.i(expanded)) 4 else 2) or changed
    }
    if ((changed and 48) == 0) {
        dirty = dirty or if (composer.i(onSave)) 32 else 16
    }
    // profileScreen calls this with changed 6, which presets expanded's field: 6 and 19 is 2. With
    // onSave giving 16, dirty is 22, and 22 and 19 is 18, so the skip check can pass.
    if ((dirty and 19) == 18 && composer.C()) {
        composer.P()
    } else {
        composer.W(-1152581088)
        var slot = composer.L()
        val empty = A0.n_2.a
        val policy = A0.d0_2.Q
        if (slot === empty) {
            // The email field always starts empty; nothing from the profile is prefilled.
            slot = A0.e_2.P("", policy)
            composer.g0(slot)
        }
        val email = slot as A0.j0_2<*>
        slot = ComposeCache.cached(-1152579573, composer, false)
        if (slot === empty) {
            slot = A0.e_2.P(null, policy)
            composer.g0(slot)
        }
        val saveError = slot as A0.j0_2<*>
        slot = ComposeCache.cached(-1152577693, composer, false)
        if (slot === empty) {
            // The saving flag starts false.
            slot = A0.e_2.P(false, policy)
            composer.g0(slot)
        }
        val saving = slot as A0.j0_2<*>
        composer.q(false)
        val scopeHolder = composer.L()
        // On the sentinel pass the holder comes from CoroutineScopeHolder.remember; otherwise the
        // stored one is reused. Its s field is the scope handed to FeedbackSheet.
        val scope = ((if (scopeHolder === empty) CoroutineScopeHolder.remember(A0.e_2.A(composer), composer) else scopeHolder) as A0.D_2).s
        // expanded sits in the low field here, so dirty shl 3 moves its 2 or 4 to 16 or 32 before
        // masking with 112. That is the same field the other sections pass for sectionCard's
        // second argument.
        ButtonBar.sectionCard("Personal email", expanded, false, I0.e_2.c(-1325813024, FeedbackSheet(0, email, saveError, saving, onSave, scope), composer), composer, ((dirty shl 3) and 112) or 3078)
    }
    val endRestartGroup = composer.u()
    if (endRestartGroup != null) {
        endRestartGroup.d = SectionRenderer(expanded, onSave, changed, 0)
    }
}

/**
 * The field layout does not follow the parameter order. dialCode owns field 6, expanded 48 and
 * onSave 384, and dialCode is checked with composer.g rather than composer.i.
 */
fun mobileNumberSection(changed: Int, composer: A0.s_2, expanded: Function0<*>, onSave: Function3<*, *, *, *>, dialCode: String?) {
    composer.Y(6464913)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (composer.g(dialCode)) 4 else 2) or changed
    }
    if ((changed and 48) == 0) {
        dirty = dirty or if (composer.i(expanded)) 32 else 16
    }
    if ((changed and 384) == 0) {
        dirty = dirty or if (composer.i(onSave)) 256 else 128
    }
    if ((dirty and 147) == 146 && composer.C()) {
        composer.P()
    } else {
        composer.W(-1851187870)
        var slot = composer.L()
        val empty = A0.n_2.a
        val policy = A0.d0_2.Q
        if (slot === empty) {
            // The dialing code is derived from the dialCode seen on the first pass. A different
            // dialCode later does not replace the holder here.
            slot = A0.e_2.P(FormatUtilsKt.dialingCodeFor(dialCode), policy)
            composer.g0(slot)
        }
        val dialingCode = slot as A0.j0_2<*>
        slot = ComposeCache.cached(-1851185650, composer, false)
        if (slot === empty) {
            // The number starts empty regardless of any stored phone.
            slot = A0.e_2.P("", policy)
            composer.g0(slot)
        }
        val number = slot as A0.j0_2<*>
        slot = ComposeCache.cached(-1851184135, composer, false)
        if (slot === empty) {
            slot = A0.e_2.P(null, policy)
            composer.g0(slot)
        }
        val saveError = slot as A0.j0_2<*>
        slot = ComposeCache.cached(-1851182255, composer, false)
        if (slot === empty) {
            slot = A0.e_2.P(false, policy)
            composer.g0(slot)
        }
        val saving = slot as A0.j0_2<*>
        composer.q(false)
        val scopeHolder = composer.L()
        val scope = ((if (scopeHolder === empty) CoroutineScopeHolder.remember(A0.e_2.A(composer), composer) else scopeHolder) as A0.D_2).s
        // PublishSheetContent with tag 1 gets all four holders, onSave and the scope.
        ButtonBar.sectionCard("Mobile number", expanded, false, I0.e_2.c(-23123106, PublishSheetContent(1, dialingCode, number, saveError, saving, onSave, scope), composer), composer, (dirty and 112) or 3078)
    }
    val endRestartGroup = composer.u()
    if (endRestartGroup != null) {
        // DialogContentLambda2 gets the same three arguments and the caller's original changed.
        endRestartGroup.d = DialogContentLambda2(dialCode, expanded, onSave, changed)
    }
}

/**
 * Fields: nav 6 and initialTab 48, with skip mask 19. The body reads the local record and the
 * extras, then builds either the camera launcher alone or the full screen with its optional
 * sections and dialogs.
 */
fun profileScreen(changed: Int, composer: A0.s_2, nav: Navigator, initialTab: String?) {
    composer.Y(723764591)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (composer.i(nav)) 4 else 2) or changed
    }
    if ((changed and 48) == 0) {
        dirty = dirty or if (composer.g(initialTab)) 32 else 16
    }
    if ((dirty and 19) == 18 && composer.C()) {
        composer.P()
    } else {
        val container = composer.l(StoreHolder.store) as AppContainer
        composer.W(1801306578)
        var slot = composer.L()
        val empty = A0.n_2.a
        if (slot === empty) {
            // The repository wraps the container seen on the first pass. Later passes reuse it
            // even if StoreHolder.store yields a different container.
            slot = ProfileRepository(container)
            composer.g0(slot)
        }
        val profileRepository = slot as ProfileRepository
        composer.q(false)
        val shellState = composer.l(ShellLocals.shellState) as ShellState
        val eventListener = composer.l(ShellLocals.eventListener) as EventListener
        val snackbarHost = composer.l(FeedComposables.localSnackbarHost) as w0.e5_2
        val haptic = ThemeProvider.current(composer)
        val scopeHolder = composer.L()
        val scope = ((if (scopeHolder === empty) CoroutineScopeHolder.remember(A0.e_2.A(composer), composer) else scopeHolder) as A0.D_2).s
        val observeFlag = SyncUiKt.observeFlag(composer)
        val appContainer = profileRepository.container
        val userId = appContainer.auth.currentUserId()
        // Without a signed-in user there is no cached profile to observe
        val state = A0.e_2.v(if (userId != null) appContainer.localStore().observe("profile", userId, JsonObject.serializer()) else EmptyRecordFlow(5, null), null, null, composer, 48, 2)
        val record = state.value as LocalRecord?
        val profileVersion = if (record != null) record.value as JsonObject? else null
        composer.W(1801318328)
        slot = composer.L()
        if (slot === empty) {
            // The counter starts at 0. Its value is read twice, once as the key for the cached
            // extras and once as the key for the profile fetch, so both follow the same number.
            slot = A0.e_2.N(0)
            composer.g0(slot)
        }
        val refreshCounter = slot as A0.n0_2
        slot = ComposeCache.cached(1801320121, composer, false)
        val policy = A0.d0_2.Q
        if (slot === empty) {
            slot = A0.e_2.P(false, policy)
            composer.g0(slot)
        }
        val refreshing = slot as A0.j0_2<*>
        composer.q(false)
        val refreshKey = refreshCounter.e()
        composer.W(1801323236)
        slot = composer.L()
        if (slot === empty) {
            slot = ResumeFilter(0)
            composer.g0(slot)
        }
        val extraFilter = slot as Function1<*, *>
        composer.q(false)
        composer.W(1801323719)
        val repositoryChanged = composer.i(profileRepository)
        slot = composer.L()
        // Rebuilt whenever composer.i(profileRepository) reports true; otherwise the stored
        // fetcher is reused.
        if (repositoryChanged || slot === empty) {
            slot = RouteResolver(profileRepository, null)
            composer.g0(slot)
        }
        val extraFetcher = slot as Function1<*, *>
        composer.q(false)
        // Extras load under "profile_extra" with refreshKey and 0L, filtered by extraFilter and
        // fetched through RouteResolver. extras.data feeds profileObject below.
        val extras = SyncUiKt.loadCached("profile_extra", refreshKey, 0L, extraFilter, extraFetcher, composer, 3078, 4)
        val effectKey: Int = refreshCounter.e()
        composer.W(1801325120)
        val repositoryChanged2 = composer.i(profileRepository)
        slot = composer.L()
        if (repositoryChanged2 || slot === empty) {
            // The fetch continuation gets the refreshing holder and the repository.
            slot = FetchMyProfileContinuation(refreshing, profileRepository, null)
            composer.g0(slot)
        }
        val fetchProfile = slot as Function2<*, *, *>
        composer.q(false)
        // Runs fetchProfile keyed on the counter value read just above, in the same way the code
        // send further down is keyed on the number.
        A0.e_2.e(composer, fetchProfile, effectKey)
        composer.W(1801330201)
        slot = composer.L()
        if (slot === empty) {
            slot = A0.e_2.P(false, policy)
            composer.g0(slot)
        }
        val showCamera = slot as A0.j0_2<*>
        slot = ComposeCache.cached(1801332100, composer, false)
        if (slot === empty) {
            slot = A0.e_2.P(null, policy)
            composer.g0(slot)
        }
        val pendingPhoto = slot as A0.j0_2<*>
        slot = ComposeCache.cached(1801334279, composer, false)
        if (slot === empty) {
            // initialTab "basics" opens About, "links" opens Links and "languages" opens
            // Languages. Any other value, including null, leaves all three false. These flags are
            // set only on the first pass, so a new initialTab later does not reopen a section.
            slot = A0.e_2.P(initialTab == "basics", policy)
            composer.g0(slot)
        }
        val showAbout = slot as A0.j0_2<*>
        slot = ComposeCache.cached(1801336518, composer, false)
        if (slot === empty) {
            slot = A0.e_2.P(initialTab == "links", policy)
            composer.g0(slot)
        }
        val showLinks = slot as A0.j0_2<*>
        slot = ComposeCache.cached(1801338730, composer, false)
        if (slot === empty) {
            slot = A0.e_2.P(initialTab == "languages", policy)
            composer.g0(slot)
        }
        val showLanguages = slot as A0.j0_2<*>
        slot = ComposeCache.cached(1801341049, composer, false)
        if (slot === empty) {
            // Mobile and email panels always start closed.
            slot = A0.e_2.P(false, policy)
            composer.g0(slot)
        }
        val showMobile = slot as A0.j0_2<*>
        slot = ComposeCache.cached(1801342841, composer, false)
        if (slot === empty) {
            slot = A0.e_2.P(false, policy)
            composer.g0(slot)
        }
        val showEmail = slot as A0.j0_2<*>
        slot = ComposeCache.cached(1801344641, composer, false)
        if (slot === empty) {
            // A null codeTarget keeps the verification dialog hidden.
            val codeTargetState = A0.e_2.P(null, policy)
            composer.g0(codeTargetState)
            slot = codeTargetState
        }
        val codeTarget = slot as A0.j0_2<*>
        slot = ComposeCache.cached(1801346617, composer, false)
        if (slot === empty) {
            // extraPanelOpen is handed only to ProfileScreenContent.
            slot = A0.e_2.P(false, policy)
            composer.g0(slot)
        }
        val extraPanelOpen = slot as A0.j0_2<*>
        composer.q(false)
        // profileObject comes from the cached extras, while profileVersion comes from the local
        // record. The verification check and privateSection read the former, and the editing
        // sections read the latter.
        val profileObject = extras.data as JsonObject?
        val privateSection = JsonFieldReader.getObject("private", profileObject)
        // Identity counts as verified with a stored card or a valid id card status
        val idVerified = JsonFieldReader.getObject("card", JsonFieldReader.getObject("identity", profileObject)) != null || JsonFieldReader.getString("id_card_status", JsonFieldReader.getObject("profile", profileObject)) == "valid"
        composer.W(1801366762)
        // A change reported for any of these seven inputs rebuilds the PhotoUploadHandler;
        // otherwise the earlier one is kept.
        val photoHandlerChanged = composer.h(idVerified) or composer.i(scope) or composer.i(profileRepository) or composer.i(profileVersion) or composer.g(haptic) or composer.g(snackbarHost) or composer.i(eventListener)
        slot = composer.L()
        if (photoHandlerChanged || slot === empty) {
            slot = PhotoUploadHandler(idVerified, pendingPhoto, scope, profileRepository, profileVersion, haptic, eventListener, snackbarHost)
            composer.g0(slot)
        }
        val onPhotoPicked = slot as Function1<*, *>
        composer.q(false)
        // The picker is set up before the camera check, so it is also set up on passes that show
        // the camera.
        val pickPhoto = PickerUtils.rememberTextPicker(onPhotoPicked, composer, 0)
        composer.W(1801369837)
        // While showCamera is true, the camera launcher replaces the whole screen. No pull-refresh
        // content, sections or dialogs are built on that pass.
        if (showCamera.value as Boolean) {
            val captureMode = CaptureMode.FACE
            composer.W(1801374577)
            val faceHandlerChanged = composer.h(idVerified) or composer.i(scope) or composer.i(profileRepository) or composer.i(profileVersion) or composer.g(haptic) or composer.g(snackbarHost) or composer.i(eventListener)
            slot = composer.L()
            if (faceHandlerChanged || slot === empty) {
                // Unlike the upload handler, the face handler also receives showCamera.
                slot = FacePhotoHandler(idVerified, showCamera, pendingPhoto, scope, profileRepository, profileVersion, haptic, eventListener, snackbarHost)
                composer.g0(slot)
            }
            val onFaceCaptured = slot as Function1<*, *>
            slot = ComposeCache.cached(1801378185, composer, false)
            if (slot === empty) {
                slot = ResetStateAction(showCamera, 29)
                composer.g0(slot)
            }
            val closeCamera = slot as Function0<*>
            composer.q(false)
            CameraScreens.singleCircularCameraLauncher(captureMode, "Profile photo", onFaceCaptured, closeCamera, null, "Face inside the oval, good light, plain background.", false, false, composer, 199734, 208)
            composer.q(false)
            // Because of this early return, the restart object at the end is never reached. This
            // branch therefore stores its own ProfilePage, tagged 8 instead of 7, with the same
            // nav, initialTab and changed.
            val endRestartGroup = composer.u()
            if (endRestartGroup != null) {
                endRestartGroup.d = ProfilePage(nav, initialTab, changed, 8)
            }
            return
        }
        val navigatorChanged = HashUtils.changedInstanceInNextGroup(composer, false, 1801380736, nav)
        slot = composer.L()
        if (navigatorChanged || slot === empty) {
            // onBack refers to Navigator.back on nav, and is rebuilt when the navigator check
            // reports a change.
            slot = ActionDispatcher(0, nav, Navigator::class.java, "back", "back()V", 0, 27)
            composer.g0(slot)
        }
        composer.q(false)
        val onBack = slot as Function0<*>
        // The subtitle "Saved on phone · syncing" appears only for a stored record whose syncState
        // is not 0. No record, or syncState 0, gives no subtitle.
        val value = state.value as LocalRecord?
        FeedComposables.PullRefreshContent("My profile", null, onBack, if (value != null) if (value.syncState != 0) "Saved on phone · syncing" else null else null, false, null, null, 0, null, null,
            I0.e_2.c(385345444, ProfileScreenContent(refreshing, refreshCounter, profileVersion, profileRepository, observeFlag, pickPhoto, scope, snackbarHost, state, container, profileObject, nav, privateSection, showCamera, showAbout, showLinks, showLanguages, showMobile, extraPanelOpen, codeTarget, showEmail), composer),
            composer, 6, 6, 1010)
        // A non-null pendingPhoto turns on the confirm dialog. PhotoConfirmButton gets the bytes
        // read here, and PhotoDismissButton gets the holder.
        val pendingBytes = pendingPhoto.value as ByteArray?
        composer.W(1801659885)
        if (pendingBytes != null) {
            composer.W(1117311949)
            slot = composer.L()
            if (slot === empty) {
                slot = FlagSetter(pendingPhoto, 0)
                composer.g0(slot)
            }
            val dismissPhoto = slot as Function0<*>
            composer.q(false)
            w0.D2_2.a(dismissPhoto, I0.e_2.c(422224619, PhotoConfirmButton(pendingPhoto, profileRepository, eventListener, haptic, profileVersion, scope, snackbarHost, idVerified, pendingBytes), composer), null,
                I0.e_2.c(414225645, PhotoDismissButton(pendingPhoto, 24), composer), null, ProfileSingletons.photoConfirmTitle, ProfileSingletons.photoConfirmText, null, 0L, 0L, 0L, 0L,
                0.0f, null, composer, 1772598, 0, 16276)
        }
        // The section checks are separate ifs, so several flagged sections can be built on the
        // same pass, in the order About, Links, Languages, Mobile, Email.
        if (HashUtils.valueInNextGroup(composer, false, 1801676849, showAbout) as Boolean) {
            composer.W(1801677997)
            slot = composer.L()
            if (slot === empty) {
                slot = FlagSetter(showAbout, 1)
                composer.g0(slot)
            }
            val closeAbout = slot as Function0<*>
            // Besides the shared inputs, the About handler is rebuilt when observeFlag changes.
            val aboutChanged = HashUtils.changedInNextGroup(composer, false, 1801678926, scope) or composer.i(profileRepository) or composer.i(profileVersion) or composer.g(haptic) or composer.g(snackbarHost) or composer.h(observeFlag)
            slot = composer.L()
            if (aboutChanged || slot === empty) {
                val aboutHandler = AboutSaveHandler(scope, profileRepository, profileVersion, haptic, observeFlag, showAbout, snackbarHost)
                composer.g0(aboutHandler)
                slot = aboutHandler
            }
            val onSaveAbout = slot as Function1<*, *>
            composer.q(false)
            // Seeded from profileVersion, the locally stored record. The call uses changed 48,
            // which presets expanded's field: 48 or 2 or 128 is 178, and 178 and 147 is 146.
            aboutSection(profileVersion, closeAbout, onSaveAbout, composer, 48)
        }
        if (HashUtils.valueInNextGroup(composer, false, 1801684978, showLinks) as Boolean) {
            // A profile without a links object passes null, so every link field opens empty.
            val linksJson = JsonFieldReader.getObject("links", profileVersion)
            composer.W(1801686668)
            slot = composer.L()
            if (slot === empty) {
                slot = FlagSetter(showLinks, 2)
                composer.g0(slot)
            }
            val closeLinks = slot as Function0<*>
            val linksChanged = HashUtils.changedInNextGroup(composer, false, 1801687520, scope) or composer.i(profileRepository) or composer.i(profileVersion) or composer.g(snackbarHost)
            slot = composer.L()
            if (linksChanged || slot === empty) {
                // LinkSyncHandler serves both links and languages, told apart by the final 0
                // versus 1, and each gets its own flag holder.
                val linksHandler = LinkSyncHandler(scope, profileRepository, profileVersion, showLinks, snackbarHost, 0)
                composer.g0(linksHandler)
                slot = linksHandler
            }
            val onSaveLinks = slot as Function1<*, *>
            composer.q(false)
            linksSection(linksJson, closeLinks, onSaveLinks, composer, 48)
        }
        if (HashUtils.valueInNextGroup(composer, false, 1801692162, showLanguages) as Boolean) {
            // The languages list is read from the local record, not from the extras.
            val languages = JsonFieldReader.asObjectList(profileVersion?.get("languages"))
            composer.W(1801694220)
            slot = composer.L()
            if (slot === empty) {
                slot = FlagSetter(showLanguages, 3)
                composer.g0(slot)
            }
            val closeLanguages = slot as Function0<*>
            val languagesChanged = HashUtils.changedInNextGroup(composer, false, 1801695076, scope) or composer.i(profileRepository) or composer.i(profileVersion) or composer.g(snackbarHost)
            slot = composer.L()
            if (languagesChanged || slot === empty) {
                val languagesHandler = LinkSyncHandler(scope, profileRepository, profileVersion, showLanguages, snackbarHost, 1)
                composer.g0(languagesHandler)
                slot = languagesHandler
            }
            val onSaveLanguages = slot as Function1<*, *>
            composer.q(false)
            languagesSection(languages, closeLanguages, onSaveLanguages, composer, 48)
        }
        if (HashUtils.valueInNextGroup(composer, false, 1801699855, showMobile) as Boolean) {
            // The dial code comes from the shell's profile countryCode, not from the JSON record.
            // A null profile passes null.
            val profile: Profile? = shellState.profile
            val countryCode = profile?.countryCode
            composer.W(1801701740)
            slot = composer.L()
            if (slot === empty) {
                slot = FlagSetter(showMobile, 4)
                composer.g0(slot)
            }
            val closeMobile = slot as Function0<*>
            composer.q(false)
            composer.W(1801702614)
            val mobileChanged = composer.i(profileRepository) or composer.i(scope) or composer.g(snackbarHost)
            slot = composer.L()
            if (mobileChanged || slot === empty) {
                // PhoneSaver and EmailSaver also receive refreshCounter, unlike the About, Links
                // and Languages handlers.
                val phoneSaver = PhoneSaver(profileRepository, showMobile, refreshCounter, scope, snackbarHost, null)
                composer.g0(phoneSaver)
                slot = phoneSaver
            }
            val onSaveMobile = slot as Function3<*, *, *, *>
            composer.q(false)
            // Called with 48, which in mobileNumberSection's layout presets expanded's field.
            mobileNumberSection(48, composer, closeMobile, onSaveMobile, countryCode)
        }
        if (HashUtils.valueInNextGroup(composer, false, 1801707881, showEmail) as Boolean) {
            composer.W(1801708940)
            slot = composer.L()
            if (slot === empty) {
                slot = FlagSetter(showEmail, 5)
                composer.g0(slot)
            }
            val closeEmail = slot as Function0<*>
            composer.q(false)
            composer.W(1801709772)
            val emailChanged = composer.i(profileRepository) or composer.i(scope) or composer.g(snackbarHost)
            slot = composer.L()
            if (emailChanged || slot === empty) {
                val emailSaver = EmailSaver(profileRepository, showEmail, refreshCounter, scope, snackbarHost, null)
                composer.g0(emailSaver)
                slot = emailSaver
            }
            val onSaveEmail = slot as Function2<*, *, *>
            composer.q(false)
            // Called with 6 because expanded is personalEmailSection's first field.
            personalEmailSection(closeEmail, onSaveEmail, composer, 6)
        }
        composer.q(false)
        // Within this function, codeTarget is handed only to ProfileScreenContent,
        // closeVerification and the code verifier. A null value shows nothing.
        val codeTargetValue = codeTarget.value as String?
        if (codeTargetValue != null) {
            composer.W(1117366044)
            val sendChanged = composer.i(profileRepository) or composer.i(scope) or composer.g(snackbarHost)
            slot = composer.L()
            if (sendChanged || slot === empty) {
                slot = PhoneCodeSender(profileRepository, scope, snackbarHost, null)
                composer.g0(slot)
            }
            val sendCode = slot as Function2<*, *, *>
            composer.q(false)
            // Sends a code whenever the number to verify changes
            A0.e_2.e(composer, sendCode, codeTargetValue)
            composer.W(1117381962)
            slot = composer.L()
            if (slot === empty) {
                // ResetStateAction tagged 28 is the dialog's close action and receives the
                // codeTarget holder.
                slot = ResetStateAction(codeTarget, 28)
                composer.g0(slot)
            }
            val closeVerification = slot as Function0<*>
            composer.q(false)
            composer.W(1117383538)
            val verifyChanged = composer.i(profileRepository) or composer.i(scope) or composer.g(snackbarHost)
            slot = composer.L()
            if (verifyChanged || slot === empty) {
                // The code verifier gets codeTarget and refreshCounter along with the repository,
                // scope and snackbar host.
                val codeVerifier = ProfileListContent(profileRepository, codeTarget, refreshCounter, scope, snackbarHost, null)
                composer.g0(codeVerifier)
                slot = codeVerifier
            }
            val onSubmitCode = slot as Function2<*, *, *>
            composer.q(false)
            composer.W(1117388210)
            val resendChanged = composer.i(profileRepository)
            slot = composer.L()
            if (resendChanged || slot === empty) {
                // The resender depends only on the repository, so it is rebuilt only when that
                // check reports a change.
                slot = VerificationResender(profileRepository, null)
                composer.g0(slot)
            }
            val onResend = slot as Function1<*, *>
            composer.q(false)
            // The number from codeTarget is shown in the dialog titled "Verify your number".
            VerificationPhoneKt.VerifyCodeDialog("Verify your number", codeTargetValue, closeVerification, onSubmitCode, onResend, null, composer, 390, 32)
        }
    }
    val endRestartGroup2 = composer.u()
    if (endRestartGroup2 != null) {
        // The normal-path restart object, tagged 7; the camera branch stores the 8 variant
        // instead.
        endRestartGroup2.d = ProfilePage(nav, initialTab, changed, 7)
    }
}

/**
 * Fields: profileJson 6, expanded 48, onSave 384. The seven holders are seeded only on the pass
 * that finds the sentinel, so a later profileJson does not overwrite text already being edited.
 */
fun aboutSection(profileJson: JsonObject?, expanded: Function0<*>, onSave: Function1<*, *>, composer: A0.s_2, changed: Int) {
    composer.Y(-687921255)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = dirty or if (composer.i(profileJson)) 4 else 2
    }
    if ((changed and 48) == 0) {
        dirty = dirty or if (composer.i(expanded)) 32 else 16
    }
    if ((changed and 384) == 0) {
        dirty = dirty or if (composer.i(onSave)) 256 else 128
    }
    if ((dirty and 147) == 146 && composer.C()) {
        composer.P()
    } else {
        composer.W(1891008696)
        var slot = composer.L()
        val empty = A0.n_2.a
        val policy = A0.d0_2.Q
        if (slot === empty) {
            // Uses the same rules as the link fields: a missing key, JsonNull, "" or the text
            // "null" opens the field empty.
            val primitive = (profileJson?.get("full_name") as? JsonPrimitive)?.takeUnless { it is JsonNull }
            val text = primitive?.let { it.n(); it.h() }?.takeIf { it.isNotEmpty() && it != "null" }
            slot = A0.e_2.P(text ?: "", policy)
            composer.g0(slot)
        }
        val fullName = slot as A0.j0_2<*>
        slot = ComposeCache.cached(1891011287, composer, false)
        if (slot === empty) {
            val primitive = (profileJson?.get("headline") as? JsonPrimitive)?.takeUnless { it is JsonNull }
            val text = primitive?.let { it.n(); it.h() }?.takeIf { it.isNotEmpty() && it != "null" }
            slot = A0.e_2.P(text ?: "", policy)
            composer.g0(slot)
        }
        val headline = slot as A0.j0_2<*>
        slot = ComposeCache.cached(1891013682, composer, false)
        if (slot === empty) {
            val primitive = (profileJson?.get("bio") as? JsonPrimitive)?.takeUnless { it is JsonNull }
            val text = primitive?.let { it.n(); it.h() }?.takeIf { it.isNotEmpty() && it != "null" }
            slot = A0.e_2.P(text ?: "", policy)
            composer.g0(slot)
        }
        val bio = slot as A0.j0_2<*>
        slot = ComposeCache.cached(1891015955, composer, false)
        if (slot === empty) {
            val primitive = (profileJson?.get("city") as? JsonPrimitive)?.takeUnless { it is JsonNull }
            val text = primitive?.let { it.n(); it.h() }?.takeIf { it.isNotEmpty() && it != "null" }
            slot = A0.e_2.P(text ?: "", policy)
            composer.g0(slot)
        }
        val city = slot as A0.j0_2<*>
        slot = ComposeCache.cached(1891018391, composer, false)
        if (slot === empty) {
            val primitive = (profileJson?.get("username") as? JsonPrimitive)?.takeUnless { it is JsonNull }
            val text = primitive?.let { it.n(); it.h() }?.takeIf { it.isNotEmpty() && it != "null" }
            slot = A0.e_2.P(text ?: "", policy)
            composer.g0(slot)
        }
        val username = slot as A0.j0_2<*>
        slot = ComposeCache.cached(1891020995, composer, false)
        if (slot === empty) {
            // Shown unless the profile explicitly says false
            val primitive = profileJson?.get("show_photo_portfolio") as? JsonPrimitive
            // A missing key or a non-primitive value leaves flag null, so the toggle starts on.
            // flag is also null when both conversions return null. Only a value that converts to
            // false starts the toggle off.
            val flag = if (primitive != null) I9.l_2.e(primitive) ?: g9.o_2.c0(primitive.h()) else null
            slot = A0.e_2.P(flag != false, policy)
            composer.g0(slot)
        }
        val showPortfolio = slot as A0.j0_2<*>
        slot = ComposeCache.cached(1891023750, composer, false)
        if (slot === empty) {
            slot = A0.e_2.P(null, policy)
            composer.g0(slot)
        }
        val saveError = slot as A0.j0_2<*>
        composer.q(false)
        // SectionRenderer2 gets onSave and all seven holders, including saveError.
        ButtonBar.sectionCard("About you", expanded, false, I0.e_2.c(1917631654, SectionRenderer2(onSave, fullName, headline, bio, city, username, showPortfolio, saveError), composer), composer, (dirty and 112) or 3078)
    }
    val endRestartGroup = composer.u()
    if (endRestartGroup != null) {
        // Shares ProfileFooterComposable with linksSection; tag 1 marks this section.
        endRestartGroup.d = ProfileFooterComposable(profileJson, expanded, onSave, changed, 1)
    }
}
}
