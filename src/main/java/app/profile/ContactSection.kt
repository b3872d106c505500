/*
 * Renders the contact part of a profile: a hint line, a mobile row, a send button under an
 * unverified number, and a personal email row, each showing a masked value. A ContactSection whose
 * nextStartId is not 0 draws a card through ProfileSectionRenderer, and that card's content is a
 * second ContactSection with the same fields and nextStartId 0, which emits the rows. Values are
 * read from contactInfo and localeInfo through JsonFields. A value the server has already masked
 * is shown as given; otherwise the raw phone or email is masked locally. Click handlers are
 * remembered in the composer and rebuilt only when their keys change, and the phone and mail icons
 * are built once and then cached on PhoneIcon and MailIcon.
 */
package app.profile

import app.actions.RoleInsightsContent
import app.badges.StatusBadgeLambda
import app.documents.StateUpdateAction
import app.icons.MailIcon
import app.icons.PhoneIcon
import app.jobs.ui.AppFloatingAction
import app.campus.ui.ProfileSectionRenderer
import app.me.JsonFields
import app.storage.HintTextComposable
import app.ui.lists.AppButton
import app.ui.lists.LetterRepository
import app.ui.rows.RowAccent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/**
 * Serves as the body of a composable lambda: invoke receives the composer and the change flags,
 * and nextStartId selects what it emits. The MutableState fields are handed on to the click and
 * button objects; restStarted is the only one whose value is read here, and it gates the send
 * button.
 */
class ContactSection(
    val contactInfo: JsonObject?,
    val localeInfo: JsonObject?,
    val isOnline: Boolean,
    val scope: CoroutineScope,
    val navigator: LetterRepository,
    val viewModel: SectionPanelLambda,
    val phoneStarted: MutableState<Boolean>,
    val restStarted: MutableState<Boolean>,
    val passwordVisible: MutableState<Boolean>,
    val feedLoaded: MutableState<Boolean>,
    val nextStartId: Int,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(receiver: Any?, composer: Composer, changed: Int) {
        // A value of 0 draws the rows; any other value draws the enclosing card.
        when (nextStartId) {
            0 -> {
                // When the change flags report nothing new and the composer allows skipping, the
                // whole group is skipped and nothing below runs.
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    HintTextComposable(
                        "Organisations never see these unless you allow it. You see them masked here.",
                        Modifier.padding(horizontal = 12.dp), composer, 0x36, 0
                    )
                    // A non-null phone_masked wins outright; the raw phone is read and masked only
                    // when it is absent.
                    val phoneMasked = JsonFields.getStringOrNull("phone_masked", contactInfo)
                    val phoneDisplay: String? = if (phoneMasked != null) {
                        phoneMasked
                    } else {
                        val raw = JsonFields.getStringOrNull("phone", contactInfo)
                        // Uppercasing lets a lower-case code such as "in" match. An unknown or
                        // missing code gives an empty dial code, and the empty dial code turns off
                        // the prefix match below.
                        val country = JsonFields.getStringOrNull("country_code", localeInfo)?.uppercase()
                        val dialCode = when (country) {
                            "IN" -> "+91"
                            "US", "CA" -> "+1"
                            "GB", "UK" -> "+44"
                            "AE" -> "+971"
                            "SG" -> "+65"
                            "AU" -> "+61"
                            "DE" -> "+49"
                            "FR" -> "+33"
                            "NL" -> "+31"
                            "IE" -> "+353"
                            "NZ" -> "+64"
                            "JP" -> "+81"
                            "PK" -> "+92"
                            "BD" -> "+880"
                            "NP" -> "+977"
                            "LK" -> "+94"
                            "PH" -> "+63"
                            "MY" -> "+60"
                            "ZA" -> "+27"
                            "NG" -> "+234"
                            "KE" -> "+254"
                            "SA" -> "+966"
                            "QA" -> "+974"
                            "KW" -> "+965"
                            "BH" -> "+973"
                            "OM" -> "+968"
                            else -> ""
                        }
                        // A missing or empty phone yields null, which later shows as "Not added"
                        // and hides the send button.
                        if (raw.isNullOrEmpty()) {
                            null
                        } else {
                            // Keep the dial code (or the first three characters) and mask the rest
                            val separated = if (dialCode.isNotEmpty() && raw.startsWith(dialCode)) {
                                dialCode
                            } else {
                                // Without a matching dial code, up to the first three characters
                                // are kept as the visible prefix.
                                raw.take(minOf(3, raw.length))
                            }
                            // The remainder is everything after the kept prefix, whichever way
                            // that prefix was chosen.
                            val remainder = raw.drop(separated.length)
                            // A remainder shorter than six characters is hidden completely, using
                            // at least three bullets. For example, "12345" with no dial code
                            // splits into "123" and "45" and shows as "123 •••".
                            if (remainder.length < 6) {
                                separated + " " + "\u2022".repeat(maxOf(remainder.length, 3))
                            } else {
                                // A longer remainder keeps its first two and last three characters
                                // and puts one bullet for each hidden character, so the masked
                                // text has the real length. For example, "+919876543210" with
                                // country IN splits into "+91" and "9876543210" and shows as "+91
                                // 98•••••210".
                                separated + " " + remainder.take(2) + "\u2022".repeat(remainder.length - 5) + remainder.takeLast(3)
                            }
                        }
                    }
                    // The number counts as verified whenever a value comes back for
                    // phone_verified_at; what that value contains is never checked.
                    val phoneVerified = JsonFields.getStringOrNull("phone_verified_at", contactInfo) != null
                    val statusText = phoneDisplay ?: "Not added"
                    // The icon is built on first use and stored, so every later composition reuses
                    // the same ImageVector.
                    val phoneIcon = PhoneIcon.cached ?: buildPhoneIcon().also { PhoneIcon.cached = it }
                    val phoneAccent = RowAccent.PHONE
                    // The badge receives the same phoneVerified flag that drives the spoken label
                    // and the send button, so all three agree.
                    val verifiedBadge = composableLambda(composer, -1621775237, true, StatusBadgeLambda(3, phoneVerified))
                    // The spoken label reads, for example, "Mobile, +91 98•••••210, verified", or
                    // "Mobile, not added" when there is no number.
                    val semantics = "Mobile, " + (phoneDisplay ?: "not added") + if (phoneVerified) ", verified" else ""
                    composer.startReplaceableGroup(144070450)
                    // The keys are joined with a non-short-circuit or, so every changed call runs
                    // and records its key on each composition. isOnline is a key because its value
                    // is passed into the handler and not read later from any state.
                    val phoneKeysChanged = composer.changed(isOnline) or composer.changedInstance(scope) or composer.changed(navigator)
                    var phoneClick = composer.rememberedValue()
                    // The handler is rebuilt when a key has changed or when nothing is stored yet;
                    // otherwise the instance from the last composition is reused.
                    if (phoneKeysChanged || phoneClick == Composer.Empty) {
                        phoneClick = StateUpdateAction(isOnline, phoneStarted, scope, navigator, 3)
                        composer.updateRememberedValue(phoneClick)
                    }
                    val onPhoneClick = phoneClick as () -> Unit
                    composer.endReplaceableGroup()
                    AppFloatingAction.invoke(
                        "Mobile",
                        null,
                        statusText,
                        null,
                        phoneIcon,
                        phoneAccent,
                        null,
                        verifiedBadge,
                        false,
                        semantics,
                        null,
                        onPhoneClick,
                        composer,
                        12779526,
                        0,
                        1354
                    )
                    // This group wraps the optional button, so the composer's slots line up the
                    // same way whether or not the button is emitted.
                    composer.startReplaceableGroup(144073692)
                    // The button appears only when a number exists but is not yet verified.
                    if (phoneDisplay != null && !phoneVerified) {
                        // The button is disabled while offline or while restStarted is true.
                        val sendEnabled = isOnline && !restStarted.value
                        val buttonModifier = Modifier.padding(start = 64.dp)
                        composer.startReplaceableGroup(144077576)
                        // These keys cover the objects the send handler captures. restStarted and
                        // passwordVisible are passed to it as state holders and are not keys.
                        val sendKeysChanged = composer.changedInstance(scope) or composer.changedInstance(viewModel) or composer.changed(navigator)
                        var sendClick = composer.rememberedValue()
                        if (sendKeysChanged || sendClick == Composer.Empty) {
                            sendClick = RoleInsightsContent(scope, restStarted, viewModel, navigator, passwordVisible)
                            composer.updateRememberedValue(sendClick)
                        }
                        val onSendClick = sendClick as () -> Unit
                        composer.endReplaceableGroup()
                        // The button content receives restStarted, the same state that disables
                        // the button.
                        AppButton.showWaitingForOthers(
                            onSendClick,
                            buttonModifier,
                            sendEnabled,
                            null, null, null, null, null, null,
                            composableLambda(composer, -629233956, true, ButtonContentLambda(restStarted, 0)),
                            composer,
                            0x30000030,
                            504
                        )
                    }
                    composer.endReplaceableGroup()
                    // The email follows the same rule as the phone: personal_email_masked wins
                    // when present.
                    val emailMasked = JsonFields.getStringOrNull("personal_email_masked", contactInfo)
                    val emailDisplay = if (emailMasked != null) {
                        emailMasked
                    } else {
                        val email = JsonFields.getStringOrNull("personal_email", contactInfo)
                        if (email != null && email.contains('@')) {
                            val at = email.indexOf('@')
                            email.take(1) + "\u2022\u2022\u2022\u2022@" + email.substring(at + 1)
                        } else null
                    }
                    val emailStatus = emailDisplay ?: "Not added"
                    val mailIcon = MailIcon.cached ?: buildMailIcon().also { MailIcon.cached = it }
                    val emailAccent = RowAccent.EMAIL
                    composer.startReplaceableGroup(144095442)
                    // The keys match the phone handler's. The email handler differs only in that
                    // it is given feedLoaded and 4 where the phone handler gets phoneStarted and
                    // 3.
                    val emailKeysChanged = composer.changed(isOnline) or composer.changedInstance(scope) or composer.changed(navigator)
                    var emailClick = composer.rememberedValue()
                    if (emailKeysChanged || emailClick == Composer.Empty) {
                        emailClick = StateUpdateAction(isOnline, feedLoaded, scope, navigator, 4)
                        composer.updateRememberedValue(emailClick)
                    }
                    val onEmailClick = emailClick as () -> Unit
                    composer.endReplaceableGroup()
                    // Unlike the mobile row, the email row passes no badge and no spoken label.
                    AppFloatingAction.invoke(
                        "Personal email",
                        null,
                        emailStatus,
                        null,
                        mailIcon,
                        emailAccent,
                        null,
                        null,
                        false,
                        null,
                        null,
                        onEmailClick,
                        composer,
                        196614,
                        0,
                        1994
                    )
                }
            }
            else -> {
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This spacing is passed to the card along with the content lambda.
                    val cardSpacing = 6f
                    // The content is a fresh ContactSection with identical fields and nextStartId
                    // 0, so the card's body takes the row-drawing branch above.
                    ProfileSectionRenderer.card(
                        null, null, 0L, cardSpacing,
                        composableLambda(
                            composer, 1330965300, true,
                            ContactSection(
                                contactInfo, localeInfo, isOnline, scope, navigator, viewModel,
                                phoneStarted, restStarted, passwordVisible, feedLoaded, 0
                            )
                        ),
                        composer, 27648, 7
                    )
                }
            }
        }
    }

    /**
     * Builds a 24 by 24 dp vector on a 24-unit viewport from a single black-filled path. Each
     * moveTo starts a new subpath, giving three subpaths. It is only called while PhoneIcon.cached
     * is null.
     */
    private fun buildPhoneIcon(): ImageVector {
        val builder = ImageVector.Builder("Outlined.Phone", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
        val fill = SolidColor(Color.Black)
        val path = PathBuilder()
        path.moveTo(6.54f, 5.0f)
        path.curveToRelative(0.06f, 0.89f, 0.21f, 1.76f, 0.45f, 2.59f)
        path.lineToRelative(-1.2f, 1.2f)
        path.curveToRelative(-0.41f, -1.2f, -0.67f, -2.47f, -0.76f, -3.79f)
        path.horizontalLineToRelative(1.51f)
        path.moveToRelative(9.86f, 12.02f)
        path.curveToRelative(0.85f, 0.24f, 1.72f, 0.39f, 2.6f, 0.45f)
        path.verticalLineToRelative(1.49f)
        path.curveToRelative(-1.32f, -0.09f, -2.59f, -0.35f, -3.8f, -0.75f)
        path.lineToRelative(1.2f, -1.19f)
        path.moveTo(7.5f, 3.0f)
        path.horizontalLineTo(4.0f)
        path.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
        path.curveToRelative(0.0f, 9.39f, 7.61f, 17.0f, 17.0f, 17.0f)
        path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
        path.verticalLineToRelative(-3.49f)
        path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
        path.curveToRelative(-1.24f, 0.0f, -2.45f, -0.2f, -3.57f, -0.57f)
        path.curveToRelative(-0.1f, -0.04f, -0.21f, -0.05f, -0.31f, -0.05f)
        path.curveToRelative(-0.26f, 0.0f, -0.51f, 0.1f, -0.71f, 0.29f)
        path.lineToRelative(-2.2f, 2.2f)
        path.curveToRelative(-2.83f, -1.45f, -5.15f, -3.76f, -6.59f, -6.59f)
        path.lineToRelative(2.2f, -2.2f)
        path.curveToRelative(0.28f, -0.28f, 0.36f, -0.67f, 0.25f, -1.02f)
        path.curveTo(8.7f, 6.45f, 8.5f, 5.25f, 8.5f, 4.0f)
        path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
        path.close()
        // All subpaths go into one path entry, so they share a single fill.
        builder.addPath(pathData = path.nodes, fill = fill)
        return builder.build()
    }

    /**
     * Builds a 24 by 24 dp vector from one black-filled path made of three closed subpaths, one
     * begun at each absolute moveTo. It is only called while MailIcon.cached is null.
     */
    private fun buildMailIcon(): ImageVector {
        val builder = ImageVector.Builder("Outlined.Mail", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
        val fill = SolidColor(Color.Black)
        val path = PathBuilder()
        path.moveTo(22.0f, 6.0f)
        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
        path.lineTo(4.0f, 4.0f)
        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
        path.verticalLineToRelative(12.0f)
        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        path.horizontalLineToRelative(16.0f)
        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        // The outline returns to its starting point before close, so the first subpath is closed
        // at the point where it began.
        path.lineTo(22.0f, 6.0f)
        path.close()
        path.moveTo(20.0f, 6.0f)
        path.lineToRelative(-8.0f, 4.99f)
        path.lineTo(4.0f, 6.0f)
        path.horizontalLineToRelative(16.0f)
        path.close()
        path.moveTo(20.0f, 18.0f)
        path.lineTo(4.0f, 18.0f)
        path.lineTo(4.0f, 8.0f)
        path.lineToRelative(8.0f, 5.0f)
        path.lineToRelative(8.0f, -5.0f)
        path.verticalLineToRelative(10.0f)
        path.close()
        builder.addPath(pathData = path.nodes, fill = fill)
        return builder.build()
    }
}
