/*
 * Draws one of two screens from a single three-argument function, choosing by caseIndex, which
 * each constructor fixes and which never changes. Case 0 shows a skeleton list until the loaded
 * flag is true. It then shows a scrolling column of fields, chosen by the record kind and bound to
 * the shared form map, followed by description, optional achievements, an error line and a save
 * button driven by a SaveRecordAction. Case 1 shows filter tabs whose counts come from
 * CertificateData, then a refresh box whose content is a CertificatesScreen built from the same
 * fourteen values this instance holds. Fields whose names contain "Or" hold a different type in
 * each case, so invoke casts them by branch; the state holders are shared with the field updaters
 * and the save action.
 */
package app.records

import alumni.ui.FieldSanitizer
import app.certificates.CertificateData
import certificates.CertificatesController
import app.certificates.CertificatesScreen
import com.fenlelix.onecareer.feature.certificates.CertificatesRoute
import app.ui3.ButtonBar
import components.ButtonComponents
import components.ScrollHelpers
import editing.SaveRecordAction
import fields.DateFields
import fields.HintTexts
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import app.account.status.CachedState
import app.feature.Navigator
import app.profile.ClickHandler
import app.projects.ProfileFieldUpdater
import app.ai.ui.FeedComposables
import ui.FeedbackHost
import app.ai.ui.FilterOption
import ui.Spacing

/**
 * Content of the certificates and records form, selected by caseIndex.
 */
class CertificatesContent : Function3<Any?, Any?, Any?, Any> {
    /**
     * Fixed by the constructors: the first sets 1 and the second sets 0. Because of this, every
     * cast inside an invoke branch matches the types the constructor that built the instance
     * actually stored.
     */
    val caseIndex: Int
    /**
     * In case 1 this is the nullable CertificateData shown by the tabs and the screen. In case 0
     * it is the A0.j0_2 saving state, whose Boolean value is passed to the save button and into
     * SaveRecordAction.
     */
    val savingOrCertificates: Any?
    val kindOrUiState: Any?
    val loadedOrTab: A0.j0_2
    /**
     * A nullable String record id in case 0, passed to SaveRecordAction and used as a key for it.
     * An A0.n0_2 refresh trigger in case 1, wrapped by the ClickHandler given to the refresh box.
     */
    val recordIdOrRefresh: Any?
    val feedbackOrRoute: Any?
    val navigator: Navigator
    /**
     * A plain Boolean handed to SaveRecordAction and CertificatesScreen, and checked with
     * composer.h among the save-action keys. It is separate from currentState, which backs the
     * on-screen toggle.
     */
    val isCurrent: Boolean
    val scope: p9.c_2
    val snackbarHost: w0.e5_2
    /**
     * Holds an AffiliationFetcher in case 0 and a CertificatesController in case 1; each branch
     * casts it to its own type.
     */
    val repositoryOrController: Any?
    val savedRecordState: A0.j0_2
    /**
     * Its value must be a Map keyed by field names such as "title" or "start_date". It is read
     * both through RecordFormScreens.fieldValue and through direct map lookups, and every
     * ProfileFieldUpdater except index 15 wraps it.
     */
    val formState: A0.j0_2
    /**
     * A Boolean state: true hides the end-date field. It is read twice per pass, once for the
     * toggle and once for the end-date decision, and written by the index 15 updater.
     */
    val currentState: A0.j0_2
    /**
     * A nullable String state: any non-null value, even an empty string, adds a text line under
     * the form. It is also handed to SaveRecordAction.
     */
    val errorState: A0.j0_2

    /**
     * Builds the case 1 instance; uiState goes into kindOrUiState and route into feedbackOrRoute.
     * Its parameters are in the same order as the CertificatesScreen built in case 1 of invoke, so
     * that screen receives exactly what this instance was given.
     */
    constructor(
        tabState: A0.j0_2,
        savedRecord: A0.j0_2,
        form: A0.j0_2,
        current: A0.j0_2,
        error: A0.j0_2,
        refreshTrigger: A0.n0_2,
        navigator: Navigator,
        route: CertificatesRoute,
        certificates: CertificateData?,
        controller: CertificatesController,
        scope: p9.c_2,
        uiState: CachedState,
        snackbarHost: w0.e5_2,
        isCurrent: Boolean
    ) {
        // Setting 1 here sends invoke to its else branch; any caseIndex other than 0 would do the
        // same.
        this.caseIndex = 1
        this.savingOrCertificates = certificates
        this.kindOrUiState = uiState
        this.loadedOrTab = tabState
        this.recordIdOrRefresh = refreshTrigger
        this.feedbackOrRoute = route
        this.navigator = navigator
        this.isCurrent = isCurrent
        this.scope = scope
        this.snackbarHost = snackbarHost
        this.repositoryOrController = controller
        this.savedRecordState = savedRecord
        this.formState = form
        this.currentState = current
        this.errorState = error
    }

    /**
     * Builds the case 0 instance. kind chooses the field set, recordId and savedRecord are passed
     * on to SaveRecordAction, and saving is the state behind the save button's busy flag.
     */
    constructor(
        loaded: A0.j0_2,
        kind: String?,
        feedback: FeedbackHost,
        scope: p9.c_2,
        repository: AffiliationFetcher,
        recordId: String?,
        savedRecord: A0.j0_2,
        snackbarHost: w0.e5_2,
        isCurrent: Boolean,
        navigator: Navigator,
        form: A0.j0_2,
        current: A0.j0_2,
        error: A0.j0_2,
        saving: A0.j0_2
    ) {
        // Setting 0 makes invoke draw the record form, which casts feedbackOrRoute to FeedbackHost
        // and repositoryOrController to AffiliationFetcher.
        this.caseIndex = 0
        this.loadedOrTab = loaded
        this.kindOrUiState = kind
        this.feedbackOrRoute = feedback
        this.scope = scope
        this.repositoryOrController = repository
        this.recordIdOrRefresh = recordId
        this.savedRecordState = savedRecord
        this.snackbarHost = snackbarHost
        this.isCurrent = isCurrent
        this.navigator = navigator
        this.formState = form
        this.currentState = current
        this.errorState = error
        this.savingOrCertificates = saving
    }

    /**
     * p1 must be an e0.m0_2, p2 an A0.s_2 and p3 a Number, or the casts throw ClassCastException.
     * Both branches return Unit after drawing, and the returned value carries no data.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Serves as a sentinel: every remembered block below compares composer.L() to it by
        // identity (===). Only on a match does it build a new handler and pass it to composer.g0.
        val empty = A0.n_2.a
        when (this.caseIndex) {
            0 -> {
                val padding = p1 as e0.m0_2
                val composer = p2 as A0.s_2
                var flags = (p3 as Number).toInt()
                // Only when bits 2 and 4 (mask 6) are both clear is one added, based on
                // composer.g(padding). For example, flags 0 becomes 4 when g returns true, or 2
                // otherwise. Flags already holding 4 are left unchanged.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.g(padding)) 4 else 2
                }
                // Skips all drawing only when the masked value equals 18 and composer.C() is true.
                // For example, flags 18 gives 18 and 19 = 18, so composer.P() runs. Flags 20 gives
                // 16 and fails the test, so the form is drawn.
                if ((flags and 19) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // This W call is closed by a q(false) on both the skeleton path and the loaded
                    // path below, so the pairing holds whichever way the flag goes.
                    composer.W(1870558060)
                    // The state value must be a non-null Boolean, because a null value makes this
                    // cast throw.
                    val loaded = this.loadedOrTab.value as Boolean
                    val base = M0.n_2.b
                    if (!loaded) {
                        // Drawn while the loaded flag is false; it takes the padding but not the
                        // scroll, and nothing else is drawn in that pass.
                        ButtonComponents.SkeletonList(
                            androidx.compose.foundation.layout.a_2.j(base, padding),
                            4,
                            false,
                            composer,
                            432,
                            0
                        )
                        // Closes the W group opened before the loaded check; the loaded path
                        // closes the same group right away in its else branch.
                        composer.q(false)
                    } else {
                        composer.q(false)
                        // The column fills the width, takes the incoming padding and scrolls with
                        // a scroll state obtained through ScrollHelpers.rememberScroll.
                        val cardModifier = ScrollHelpers.scroll(
                            androidx.compose.foundation.layout.a_2.j(
                                androidx.compose.foundation.layout.c_2.c(base, 1.0f),
                                padding
                            ),
                            ScrollHelpers.rememberScroll(composer)
                        )
                        // The same 8 is passed again to the save button's modifier further down.
                        val gap = 8f
                        val cardPadded = androidx.compose.foundation.layout.a_2.l(cardModifier, 16f, gap)
                        // The column policy takes Spacing.medium through e0.m_2.g along with
                        // M0.b_2.X; the inner row below builds its own policy the same way with
                        // e0.t0.b.
                        val columnPolicy = e0.z.a(e0.m_2.g(Spacing.medium), M0.b_2.X, composer, 6)
                        // From here to the modifier setter, one fixed sequence runs: capture
                        // composer.P and composer.n(), then call a0, then call m(factory) or j0.
                        // After that the four l1.j setters are applied through A0.e_2.a0. The
                        // inner row repeats this sequence with the same factory and setters.
                        val cardCompoundKeyHash = composer.P
                        val localMap = composer.n()
                        val mergedModifier = M0.a_2.d(composer, cardPadded)
                        val factory = l1.j.b
                        composer.a0()
                        // composer.O picks the path: when it is true, composer.m receives the
                        // factory; otherwise composer.j0 runs.
                        if (composer.O) {
                            composer.m(factory)
                        } else {
                            composer.j0()
                        }
                        val setMeasurePolicy = l1.j.f
                        A0.e_2.a0(composer, setMeasurePolicy, columnPolicy)
                        val setLocalMap = l1.j.e
                        A0.e_2.a0(composer, setLocalMap, localMap)
                        val setCompoundKey = l1.j.g
                        // The compound key setter runs only when composer.O is true or
                        // composer.L() returns a value other than the captured hash, so an
                        // unchanged key is not written again.
                        if (composer.O || composer.L() != cardCompoundKeyHash) {
                            O2.d_2.s(cardCompoundKeyHash, composer, cardCompoundKeyHash, setCompoundKey)
                        }
                        val setModifier = l1.j.d
                        A0.e_2.a0(composer, setModifier, mergedModifier)
                        // A null or unknown kind falls through to the final else branch, so it
                        // gets the title, issuer and date fields.
                        val kind = this.kindOrUiState as String?
                        val form = this.formState
                        // The employment set draws title, employer name, employment type and
                        // location; the start, toggle and end fields after the branch are added
                        // too, because the kind is not "reward".
                        if (kind == "employment") {
                            composer.W(-2005304576)
                            // fieldValue yields a non-null String (isBlank is called on its result
                            // below). Direct map reads such as employment_type instead yield a
                            // nullable String.
                            val title = RecordFormScreens.fieldValue(form, "title")
                            val titleModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                            composer.W(-1727254200)
                            // The updater is built once and then reused, since only the sentinel
                            // check decides; later changes to formState's identity do not rebuild
                            // it.
                            val titleChanged = composer.L()
                            val titleUpdate = (if (titleChanged === empty) {
                                // Each form field gets its own ProfileFieldUpdater index over the
                                // same form state; index 3 belongs to the employment title.
                                val computed = ProfileFieldUpdater(form, 3)
                                composer.g0(computed)
                                computed
                            } else titleChanged) as Function1<Any?, Unit>
                            composer.q(false)
                            // The text field receives the current value, its updater, a full-width
                            // modifier and FormFieldStyles.titleLabel; the remaining arguments are
                            // the same across every text field in this form.
                            w0.F3_2.b(
                                title,
                                titleUpdate,
                                titleModifier,
                                false,
                                false,
                                null,
                                FormFieldStyles.titleLabel,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                false,
                                null,
                                null,
                                null,
                                true,
                                0,
                                0,
                                null,
                                null,
                                null,
                                composer,
                                1573296,
                                12582912,
                                0,
                                8257464
                            )
                            // The employer name field uses updater index 19, unlike the other
                            // fields, which run in order from 3.
                            val employer = RecordFormScreens.fieldValue(form, "employer_name")
                            val employerModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                            composer.W(-1727248560)
                            val employerChanged = composer.L()
                            val employerUpdate = (if (employerChanged === empty) {
                                // The remembered employer updater wraps form with index 19,
                                // following the same sentinel pattern as the title.
                                val computed = ProfileFieldUpdater(form, 19)
                                composer.g0(computed)
                                computed
                            } else employerChanged) as Function1<Any?, Unit>
                            composer.q(false)
                            w0.F3_2.b(
                                employer,
                                employerUpdate,
                                employerModifier,
                                false,
                                false,
                                null,
                                FormFieldStyles.employerLabel,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                false,
                                null,
                                null,
                                null,
                                true,
                                0,
                                0,
                                null,
                                null,
                                null,
                                composer,
                                1573296,
                                12582912,
                                0,
                                8257464
                            )
                            val employmentTypes = RecordFormScreens.employmentTypes
                            // A missing key gives null, and ChoiceField then gets no selection. A
                            // stored value that is not a String makes this cast throw.
                            val employmentType = (form.value as Map<*, *>)["employment_type"] as String?
                            composer.W(-1727242040)
                            val typeChanged = composer.L()
                            val typeUpdate = (if (typeChanged === empty) {
                                val computed = ProfileFieldUpdater(form, 4)
                                composer.g0(computed)
                                computed
                            } else typeChanged) as Function1<Any?, Unit>
                            composer.q(false)
                            // The employment type choice offers RecordFormScreens.employmentTypes,
                            // and the index 4 updater writes the picked value back into form.
                            RecordFormScreens.ChoiceField("Type", employmentTypes, employmentType, typeUpdate, composer, 3078)
                            // Location is read through fieldValue, so a missing key still yields a
                            // non-null String for the text field.
                            val location = RecordFormScreens.fieldValue(form, "location")
                            val locationModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                            composer.W(-1727239349)
                            val locationChanged = composer.L()
                            val locationUpdate = (if (locationChanged === empty) {
                                // The location updater is index 5; like the others, it is built
                                // only when composer.L() returns the sentinel.
                                val computed = ProfileFieldUpdater(form, 5)
                                composer.g0(computed)
                                computed
                            } else locationChanged) as Function1<Any?, Unit>
                            composer.q(false)
                            w0.F3_2.b(
                                location,
                                locationUpdate,
                                locationModifier,
                                false,
                                false,
                                null,
                                FormFieldStyles.locationLabel,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                false,
                                null,
                                null,
                                null,
                                true,
                                0,
                                0,
                                null,
                                null,
                                null,
                                composer,
                                1573296,
                                12582912,
                                0,
                                8257464
                            )
                            // Closes the employment group opened with W(-2005304576), before the
                            // shared fields that follow every branch.
                            composer.q(false)
                        } else if (kind == "education") {
                            // The education set draws institution, level, course, field of study
                            // and grade, with updater indexes 6 to 10 in that order.
                            composer.W(-2004608099)
                            val institution = RecordFormScreens.fieldValue(form, "institution_name")
                            val institutionModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                            composer.W(-1727231565)
                            val institutionChanged = composer.L()
                            val institutionUpdate = (if (institutionChanged === empty) {
                                val computed = ProfileFieldUpdater(form, 6)
                                composer.g0(computed)
                                computed
                            } else institutionChanged) as Function1<Any?, Unit>
                            composer.q(false)
                            w0.F3_2.b(
                                institution,
                                institutionUpdate,
                                institutionModifier,
                                false,
                                false,
                                null,
                                FormFieldStyles.institutionLabel,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                false,
                                null,
                                null,
                                null,
                                true,
                                0,
                                0,
                                null,
                                null,
                                null,
                                composer,
                                1573296,
                                12582912,
                                0,
                                8257464
                            )
                            // Level choices come from RecordTypes.educationLevels, while the
                            // employment choices come from RecordFormScreens.
                            val educationLevels = RecordTypes.educationLevels
                            // As with employment_type, an absent "level" key gives null, meaning
                            // no selection in ChoiceField.
                            val level = (form.value as Map<*, *>)["level"] as String?
                            composer.W(-1727225026)
                            val levelChanged = composer.L()
                            val levelUpdate = (if (levelChanged === empty) {
                                val computed = ProfileFieldUpdater(form, 7)
                                composer.g0(computed)
                                computed
                            } else levelChanged) as Function1<Any?, Unit>
                            composer.q(false)
                            RecordFormScreens.ChoiceField("Level", educationLevels, level, levelUpdate, composer, 3078)
                            val course = RecordFormScreens.fieldValue(form, "course")
                            val courseModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                            composer.W(-1727222711)
                            val courseChanged = composer.L()
                            val courseUpdate = (if (courseChanged === empty) {
                                val computed = ProfileFieldUpdater(form, 8)
                                composer.g0(computed)
                                computed
                            } else courseChanged) as Function1<Any?, Unit>
                            composer.q(false)
                            w0.F3_2.b(
                                course,
                                courseUpdate,
                                courseModifier,
                                false,
                                false,
                                null,
                                FormFieldStyles.courseLabel,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                false,
                                null,
                                null,
                                null,
                                true,
                                0,
                                0,
                                null,
                                null,
                                null,
                                composer,
                                1573296,
                                12582912,
                                0,
                                8257464
                            )
                            val fieldOfStudy = RecordFormScreens.fieldValue(form, "field_of_study")
                            val fieldOfStudyModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                            composer.W(-1727216655)
                            val fieldOfStudyChanged = composer.L()
                            val fieldOfStudyUpdate = (if (fieldOfStudyChanged === empty) {
                                val computed = ProfileFieldUpdater(form, 9)
                                composer.g0(computed)
                                computed
                            } else fieldOfStudyChanged) as Function1<Any?, Unit>
                            composer.q(false)
                            w0.F3_2.b(
                                fieldOfStudy,
                                fieldOfStudyUpdate,
                                fieldOfStudyModifier,
                                false,
                                false,
                                null,
                                FormFieldStyles.fieldOfStudyLabel,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                false,
                                null,
                                null,
                                null,
                                true,
                                0,
                                0,
                                null,
                                null,
                                null,
                                composer,
                                1573296,
                                12582912,
                                0,
                                8257464
                            )
                            // Grade is the last education field, bound to updater index 10; after
                            // it the education group closes.
                            val grade = RecordFormScreens.fieldValue(form, "grade")
                            val gradeModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                            composer.W(-1727210841)
                            val gradeChanged = composer.L()
                            val gradeUpdate = (if (gradeChanged === empty) {
                                val computed = ProfileFieldUpdater(form, 10)
                                composer.g0(computed)
                                computed
                            } else gradeChanged) as Function1<Any?, Unit>
                            composer.q(false)
                            w0.F3_2.b(
                                grade,
                                gradeUpdate,
                                gradeModifier,
                                false,
                                false,
                                null,
                                FormFieldStyles.gradeLabel,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                false,
                                null,
                                null,
                                null,
                                true,
                                0,
                                0,
                                null,
                                null,
                                null,
                                composer,
                                1573296,
                                12582912,
                                0,
                                8257464
                            )
                            // Closes the education group, so the W and q calls stay balanced
                            // before the shared start-date block.
                            composer.q(false)
                        } else {
                            // This branch runs for every kind except "employment" and "education",
                            // including "reward" and null. It draws title, issuer and an awarded
                            // date, using updater indexes 11 to 13.
                            composer.W(-2003743571)
                            val title = RecordFormScreens.fieldValue(form, "title")
                            val titleModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                            composer.W(-1727203640)
                            val titleChanged = composer.L()
                            val titleUpdate = (if (titleChanged === empty) {
                                val computed = ProfileFieldUpdater(form, 11)
                                composer.g0(computed)
                                computed
                            } else titleChanged) as Function1<Any?, Unit>
                            composer.q(false)
                            w0.F3_2.b(
                                title,
                                titleUpdate,
                                titleModifier,
                                false,
                                false,
                                null,
                                FormFieldStyles.certificateTitleLabel,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                false,
                                null,
                                null,
                                null,
                                true,
                                0,
                                0,
                                null,
                                null,
                                null,
                                composer,
                                1573296,
                                12582912,
                                0,
                                8257464
                            )
                            val issuer = RecordFormScreens.fieldValue(form, "issuer")
                            val issuerModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                            composer.W(-1727198359)
                            val issuerChanged = composer.L()
                            val issuerUpdate = (if (issuerChanged === empty) {
                                val computed = ProfileFieldUpdater(form, 12)
                                composer.g0(computed)
                                computed
                            } else issuerChanged) as Function1<Any?, Unit>
                            composer.q(false)
                            w0.F3_2.b(
                                issuer,
                                issuerUpdate,
                                issuerModifier,
                                false,
                                false,
                                null,
                                FormFieldStyles.issuerLabel,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                false,
                                null,
                                null,
                                null,
                                true,
                                0,
                                0,
                                null,
                                null,
                                null,
                                composer,
                                1573296,
                                12582912,
                                0,
                                8257464
                            )
                            // The awarded date is read straight from the map, so a missing key
                            // passes null into DateField.
                            val awardedOn = (form.value as Map<*, *>)["awarded_on"] as String?
                            composer.W(-1727192829)
                            val awardedChanged = composer.L()
                            val awardedUpdate = (if (awardedChanged === empty) {
                                val computed = ProfileFieldUpdater(form, 13)
                                composer.g0(computed)
                                computed
                            } else awardedChanged) as Function1<Any?, Unit>
                            composer.q(false)
                            // The same DateField call, with the same trailing arguments, is used
                            // below for the start and end dates.
                            DateFields.DateField(
                                "Date",
                                awardedOn,
                                awardedUpdate,
                                androidx.compose.foundation.layout.c_2.d(base, 1.0f),
                                false,
                                composer,
                                3462,
                                16
                            )
                            // Closes the final-branch group opened with W(-2003743571).
                            composer.q(false)
                        }
                        // This W is opened before the reward check and closed after it, so the
                        // group is balanced whether or not the start-date block runs.
                        composer.W(-1727189291)
                        val current = this.currentState
                        // Only kind "reward" skips start date, toggle and end date. For example,
                        // kind null or "certificate" still reaches the final branch above and also
                        // gets these three fields.
                        if (kind != "reward") {
                            val startDate = (form.value as Map<*, *>)["start_date"] as String?
                            composer.W(-1727187325)
                            val startChanged = composer.L()
                            val startUpdate = (if (startChanged === empty) {
                                // The start date updater is index 14 and writes the "start_date"
                                // key in form.
                                val computed = ProfileFieldUpdater(form, 14)
                                composer.g0(computed)
                                computed
                            } else startChanged) as Function1<Any?, Unit>
                            composer.q(false)
                            DateFields.DateField(
                                "Start",
                                startDate,
                                startUpdate,
                                androidx.compose.foundation.layout.c_2.d(base, 1.0f),
                                false,
                                composer,
                                3462,
                                16
                            )
                            // Row holding the "currently here" label and its toggle
                            val rowAlignment = M0.b_2.V
                            // The row policy combines e0.m_2.a with M0.b_2.V; the row then reuses
                            // the factory and l1.j setters captured for the column.
                            val rowPolicy = e0.t0.b(e0.m_2.a, rowAlignment, composer, 48)
                            val rowCompoundKeyHash = composer.P
                            val rowLocalMap = composer.n()
                            val rowModifier = M0.a_2.d(composer, base)
                            // The row repeats the column's a0 then m(factory) or j0 sequence; its
                            // closing q(true) comes after the toggle.
                            composer.a0()
                            if (composer.O) {
                                composer.m(factory)
                            } else {
                                composer.j0()
                            }
                            A0.e_2.a0(composer, setMeasurePolicy, rowPolicy)
                            A0.e_2.a0(composer, setLocalMap, rowLocalMap)
                            if (composer.O || composer.L() != rowCompoundKeyHash) {
                                O2.d_2.s(rowCompoundKeyHash, composer, rowCompoundKeyHash, setCompoundKey)
                            }
                            A0.e_2.a0(composer, setModifier, rowModifier)
                            val rowScope = e0.w0_2.a
                            w0.T5_2.b(
                                if (kind == "employment") "I work here now" else "I study here now",
                                rowScope.a(base, 1.0f, true),
                                0L,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                null,
                                composer,
                                0,
                                0,
                                131068
                            )
                            // Requires currentState to hold a non-null Boolean; the toggle shows
                            // this value.
                            val isCurrentValue = current.value as Boolean
                            composer.W(1217763641)
                            val currentChanged = composer.L()
                            val currentUpdate = (if (currentChanged === empty) {
                                // Index 15 is the only updater here that wraps currentState
                                // instead of form, so the toggle writes the flag, not a map entry.
                                val computed = ProfileFieldUpdater(current, 15)
                                composer.g0(computed)
                                computed
                            } else currentChanged) as Function1<Any?, Unit>
                            composer.q(false)
                            // The toggle is bound to the current flag and its updater; the
                            // remaining arguments are left at fixed values.
                            androidx.compose.material3.a_2.a(isCurrentValue, currentUpdate, null, null, false, null, null, composer, 48, 124)
                            // Closes the row opened with a0 above, matching the column's own
                            // q(true) at the end of the form.
                            composer.q(true)
                            // Reads current.value again instead of reusing isCurrentValue; end
                            // date is drawn only while the flag is false. For example, with the
                            // toggle on, only Start and the row appear.
                            if (!(current.value as Boolean)) {
                                val endDate = (form.value as Map<*, *>)["end_date"] as String?
                                composer.W(-1727176063)
                                val endChanged = composer.L()
                                val endUpdate = (if (endChanged === empty) {
                                    // The end date updater is index 16, and its remembered block
                                    // sits inside the flag check, so it is reached only while the
                                    // flag is false.
                                    val computed = ProfileFieldUpdater(form, 16)
                                    composer.g0(computed)
                                    computed
                                } else endChanged) as Function1<Any?, Unit>
                                composer.q(false)
                                DateFields.DateField(
                                    "End",
                                    endDate,
                                    endUpdate,
                                    androidx.compose.foundation.layout.c_2.d(base, 1.0f),
                                    false,
                                    composer,
                                    3462,
                                    16
                                )
                            }
                        }
                        // Closes the group opened before the reward check.
                        composer.q(false)
                        // The description appears for every kind and is bound to updater index 17.
                        val description = RecordFormScreens.fieldValue(form, "description")
                        composer.W(-1727172604)
                        val descriptionChanged = composer.L()
                        val descriptionUpdate = (if (descriptionChanged === empty) {
                            val computed = ProfileFieldUpdater(form, 17)
                            composer.g0(computed)
                            computed
                        } else descriptionChanged) as Function1<Any?, Unit>
                        composer.q(false)
                        // Title context is passed only for employment and only when the title is
                        // not blank. For example, title "   " gives null, while "Engineer" is
                        // passed as is.
                        val titleContext: String? = if (kind == "employment") {
                            val title = RecordFormScreens.fieldValue(form, "title")
                            if (title.isBlank()) null else title
                        } else {
                            null
                        }
                        // Employer context follows the same rule with employer_name; every other
                        // kind sends null for both contexts.
                        val employerContext: String? = if (kind == "employment") {
                            val employer = RecordFormScreens.fieldValue(form, "employer_name")
                            if (employer.isBlank()) null else employer
                        } else {
                            null
                        }
                        // The description field gets its value, updater, the "Description
                        // (optional)" label and the two contexts; the numeric arguments are passed
                        // through unchanged.
                        ButtonBar.MultilineField(
                            description,
                            descriptionUpdate,
                            "Description (optional)",
                            null,
                            3,
                            3000,
                            false,
                            titleContext,
                            employerContext,
                            false,
                            composer,
                            221616,
                            584
                        )
                        // This group wraps the employment-only achievements block and closes at
                        // its matching q(false) whether or not the block runs.
                        composer.W(-1727163337)
                        // Achievements and the hint below them are drawn only for employment
                        // records.
                        if (kind == "employment") {
                            val achievements = RecordFormScreens.fieldValue(form, "achievements")
                            composer.W(-1727161275)
                            val achievementsChanged = composer.L()
                            val achievementsUpdate = (if (achievementsChanged === empty) {
                                // The achievements updater is index 18 and writes the
                                // "achievements" key.
                                val computed = ProfileFieldUpdater(form, 18)
                                composer.g0(computed)
                                computed
                            } else achievementsChanged) as Function1<Any?, Unit>
                            composer.q(false)
                            val achievementsTitle = RecordFormScreens.fieldValue(form, "title")
                            // Title and employer are read again here with the same blank-to-null
                            // rule used for the description contexts.
                            val achievementsTitleContext = if (achievementsTitle.isBlank()) null else achievementsTitle
                            val achievementsEmployer = RecordFormScreens.fieldValue(form, "employer_name")
                            // Unlike the description, this call passes true in its seventh
                            // argument and uses its own pair of numeric arguments.
                            ButtonBar.MultilineField(
                                achievements,
                                achievementsUpdate,
                                "Achievements \u2014 one per line",
                                null,
                                3,
                                4000,
                                true,
                                achievementsTitleContext,
                                if (achievementsEmployer.isBlank()) null else achievementsEmployer,
                                false,
                                composer,
                                1794480,
                                520
                            )
                            // The hint text sits directly under the achievements field inside the
                            // same employment-only group.
                            HintTexts.Hint(
                                "These flow into your resumes. Start each with a verb and a number, like \u201cCut load time 40%\u201d.",
                                null,
                                composer,
                                6,
                                2
                            )
                        }
                        composer.q(false)
                        val error = this.errorState
                        // A non-null String turns on the error line; the cast throws if the state
                        // holds anything else.
                        val errorMessage = error.value as String?
                        composer.W(-1727149360)
                        // Any non-null message, including an empty string, adds the text element;
                        // null adds nothing.
                        if (errorMessage != null) {
                            w0.T5_2.b(
                                errorMessage,
                                null,
                                (composer.l(w0.P0_2.a) as w0.N0_2).w,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                (composer.l(w0.B6_2.a) as w0.A6_2).k,
                                composer,
                                0,
                                0,
                                65530
                            )
                        }
                        composer.q(false)
                        // The button modifier passes gap as its second value and zeros elsewhere,
                        // with 13 as the last argument.
                        val buttonModifier = androidx.compose.foundation.layout.a_2.o(base, 0.0f, gap, 0.0f, 0.0f, 13)
                        // In case 0 this field holds the saving state, and its Boolean value sets
                        // the button's busy flag.
                        val saving = this.savingOrCertificates as A0.j0_2
                        val isSaving = saving.value as Boolean
                        composer.W(-1727142915)
                        val feedback = this.feedbackOrRoute as FeedbackHost
                        val repository = this.repositoryOrController as AffiliationFetcher
                        val recordId = this.recordIdOrRefresh as String?
                        val savedRecord = this.savedRecordState
                        // Kotlin's infix or on Booleans evaluates both sides, so all nine composer
                        // checks run on every pass. Rewriting this with || would stop at the first
                        // true and skip the rest.
                        val changed = composer.g(kind) or
                            composer.g(feedback) or
                            composer.i(this.scope) or
                            composer.i(repository) or
                            composer.g(recordId) or
                            composer.g(savedRecord) or
                            composer.g(this.snackbarHost) or
                            composer.h(this.isCurrent) or
                            composer.i(this.navigator)
                        val saveRemembered = composer.L()
                        // The action is rebuilt when any of the nine checked values reports a
                        // change or nothing has been stored yet. form, current, error and saving
                        // are passed in but are not among the checked values.
                        val saveAction = (if (changed || saveRemembered === empty) {
                            // The action receives the kind, feedback host, scope, the four form
                            // states, repository, record id, saved record, snackbar host,
                            // navigator and isCurrent, in that order.
                            val computed = SaveRecordAction(
                                kind,
                                feedback,
                                this.scope,
                                form,
                                current,
                                error,
                                saving,
                                repository,
                                recordId,
                                savedRecord,
                                this.snackbarHost,
                                this.navigator,
                                this.isCurrent
                            )
                            composer.g0(computed)
                            computed
                        } else saveRemembered) as Function0<Unit>
                        composer.q(false)
                        // The button shows "Save", runs saveAction and receives isSaving; the
                        // other numeric and Boolean arguments are fixed.
                        ButtonBar.PrimaryButton(54, 8, composer, buttonModifier, saveAction, "Save", isSaving, false)
                        // Closes the column opened with a0 before the field branches, pairing with
                        // the row's own q(true) inside.
                        composer.q(true)
                    }
                }
                // Both the skipped pass and the drawn pass reach this return.
                return Unit
            }
            else -> {
                // Case 1 checks the flags the same way as case 0: masks 6, then 19 against 18,
                // then composer.C().
                val padding = p1 as e0.m0_2
                val composer = p2 as A0.s_2
                var flags = (p3 as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.g(padding)) 4 else 2
                }
                if ((flags and 19) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // The container fills the width and takes the padding; unlike case 0, it has
                    // no scroll and no extra inner padding.
                    val container = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.c_2.c(M0.n_2.b, 1.0f),
                        padding
                    )
                    // This column uses e0.m_2.c with a last argument of 0, where case 0 uses
                    // Spacing.medium with 6.
                    val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
                    val compoundKeyHash = composer.P
                    val localMap = composer.n()
                    val mergedModifier = M0.a_2.d(composer, container)
                    val factory = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, columnPolicy)
                    A0.e_2.a0(composer, l1.j.e, localMap)
                    val setCompoundKey = l1.j.g
                    if (composer.O || composer.L() != compoundKeyHash) {
                        O2.d_2.s(compoundKeyHash, composer, compoundKeyHash, setCompoundKey)
                    }
                    A0.e_2.a0(composer, l1.j.d, mergedModifier)
                    // The data may be null, for example before anything has loaded; every read
                    // below uses ?. so null carries through.
                    val certificateData = this.savingOrCertificates as CertificateData?
                    val certificateCount = certificateData?.certificates?.size
                    // The renewals count keeps only positive results: zero becomes null through
                    // takeIf. For example, statuses "expired", "valid", "due" and JSON null give
                    // 2, while an all-"valid" list gives null.
                    val filters = listOf(
                        FilterOption("mine", "My certificates", certificateCount),
                        FilterOption("renewals", "Renewals & CPD", certificateData?.let { data ->
                            // Entries that are expired or due count towards the renewals badge
                            data.renewals.count { certificate ->
                                val filter = listOf("expired", "due")
                                // A null entry, a missing key, a non-primitive value or JsonNull
                                // gives a null status. An empty content string or the text "null"
                                // also gives null, and a null status never matches "expired" or
                                // "due".
                                val status = (certificate?.get("status") as? JsonPrimitive)
                                    ?.takeIf { it !is JsonNull }
                                    ?.let { primitive ->
                                        primitive.n()
                                        primitive.content.takeIf { it.isNotEmpty() && it != "null" }
                                    }
                                // Matching is exact and case-sensitive, so "Expired" or "due " are
                                // not counted.
                                status in filter
                            }.takeIf { it > 0 }
                        })
                    )
                    // Here loadedOrTab is the selected-tab state; its value must be a nullable
                    // String.
                    val tabState = this.loadedOrTab
                    val selectedTab = tabState.value as String?
                    composer.W(2076251147)
                    val tabChanged = composer.L()
                    val tabUpdate = (if (tabChanged === empty) {
                        // FieldSanitizer with index 18 wraps the tab state and is built once, when
                        // composer.L() returns the sentinel.
                        val computed = FieldSanitizer(tabState, 18)
                        composer.g0(computed)
                        computed
                    } else tabChanged) as Function1<Any?, Unit>
                    composer.q(false)
                    // The tabs receive both filter options, the current selection and the
                    // remembered handler.
                    ButtonBar.FilterTabs(filters, selectedTab, tabUpdate, null, composer, 384, 8)
                    val uiState = this.kindOrUiState as CachedState
                    // True only while uiState.loading is set and certificate data is already
                    // present; with no data, it is false even during loading.
                    val feedAvailable = uiState.loading && certificateData != null
                    composer.W(2076253321)
                    val refreshRemembered = composer.L()
                    // In case 1 this field holds the A0.n0_2 refresh trigger; the cast throws for
                    // any other type.
                    val refreshTrigger = this.recordIdOrRefresh as A0.n0_2
                    val actionsHandler = (if (refreshRemembered === empty) {
                        // ClickHandler with index 16 wraps the refresh trigger and, like the tab
                        // handler, is remembered without keys.
                        val computed = ClickHandler(refreshTrigger, 16)
                        composer.g0(computed)
                        computed
                    } else refreshRemembered) as Function0<Unit>
                    composer.q(false)
                    // The refresh box gets the flag and the handler. Its content is a
                    // CertificatesScreen, wrapped by I0.e_2.c with a fixed key and built from
                    // every field this instance holds.
                    FeedComposables.RefreshBox(
                        feedAvailable,
                        actionsHandler,
                        null,
                        I0.e_2.c(
                            714789203,
                            CertificatesScreen(
                                tabState,
                                this.savedRecordState,
                                this.formState,
                                this.currentState,
                                this.errorState,
                                refreshTrigger,
                                this.navigator,
                                this.feedbackOrRoute as CertificatesRoute,
                                certificateData,
                                this.repositoryOrController as CertificatesController,
                                this.scope,
                                uiState,
                                this.snackbarHost,
                                this.isCurrent
                            ),
                            composer
                        ),
                        composer,
                        3120,
                        4
                    )
                    // Closes the column opened with a0 at the start of this branch.
                    composer.q(true)
                }
                // Case 1 also returns Unit on both the skipped and the drawn path.
                return Unit
            }
        }
    }
}
