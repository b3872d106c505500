/*
 * Renders the offer signing screen from a padding value, a composer and change flags, in one of
 * three states. A non-null ChatException in companyState shows an error view with a
 * FormSubmitAction retry. A null SignSetup shows a loading list. Otherwise a column shows the
 * offer heading and cards: only an OfferFlowContent card when the status is not "accepted", or
 * else attachments, sending, name, agreement, signing, PDF and a secondary action. The A0.j0_2
 * holders are read here and also passed into the card lambdas, so those lambdas and this screen
 * share them.
 */
package app.offers

import android.content.Context
import app.common.StateToggleLambda
import app.ai.chat.ChatException
import app.display.ActionCallback
import app.feature.Navigator
import app.meet.ValueSetterLambda
import app.notices.NoticesKt
import app.profile2.FormSubmitAction
import app.sign.PdfSignLambda
import app.attachments2.ScreenSlotLambda
import app.signflow.SignButtonsLambda
import app.ui.NavigatorAction
import app.ui.OfferFlowContent
import app.ui.ScreenSectionLambda
import app.ui3.InsetsHelper
import app.ui3.UiComponentsKt
import com.fenlelix.onecareer.feature.offers.OfferDto
import kotlinx.coroutines.CoroutineScope
import w0.A6_2
import w0.B6_2
import w0.D2_2
import w0.F3_2
import w0.T5_2

class OfferSignScreen(
    val scope: CoroutineScope,
    val api: OfferRepository,
    val offerId: String,
    val context: Context,
    val state: SignSetup?,
    val companyState: A0.j0_2,
    val profileState: A0.j0_2,
    val employerState: A0.j0_2,
    val nameState: A0.j0_2,
    val signingHandler: Navigator,
    val uploader: ActionCallback,
    val acceptedState: A0.j0_2,
    val dateState: A0.j0_2,
    val timezoneState: A0.j0_2,
    val signatureState: A0.j0_2,
    val signerName: A0.j0_2,
    val agreedState: A0.j0_2,
    val checkedState: A0.j0_2,
    val fileState: A0.j0_2,
    val photoState: A0.j0_2
) : (e0.m0_2, A0.s_2, Int) -> Unit {
   override fun invoke(pad: e0.m0_2, composer: A0.s_2, changed: Int) {
      var dirty = changed
      if ((changed and 6) == 0) {
         // For example, changed 0 with composer.g(pad) false gives dirty 2, and 2 and 19 is 2, not
         // 18, so the body runs. With changed 18, mask 6 leaves 2, so dirty stays 18 and the body
         // runs only when composer.C() is false.
         dirty = changed or (if (composer.g(pad)) 4 else 2)
      }

      // Skip when the inputs are unchanged and the composer allows skipping
      if ((dirty and 19) != 18 || !composer.C()) {
         // Any non-null value here takes the error branch before state is checked, so an error
         // hides loaded data.
         val error = companyState.value as ChatException?
         val empty = A0.n_2.a
         val base = M0.n_2.b
         if (error != null) {
            composer.W(-2037027763)
            composer.W(-2037027353)
            // Kotlin's Boolean or does not short-circuit, so all four checks run. A new retry is
            // built when any of them is true or when composer.L() returned A0.n_2.a; otherwise the
            // value from composer.L() is used.
            val invalid = composer.i(scope) or composer.i(api) or composer.g(offerId) or composer.i(context)
            var retry = composer.L()
            if (invalid || retry === empty) {
               retry = FormSubmitAction(scope, api, companyState, offerId, profileState, context, employerState, nameState)
               composer.g0(retry)
            }
            composer.q(false)
            UiComponentsKt.ErrorState(0, 0, composer, error, androidx.compose.foundation.layout.a_2.j(base, pad), retry as () -> Unit)
            composer.q(false)
         } else {
            val setup = state
            if (setup == null) {
               composer.W(-2037024864)
               // Shown when there is neither an error nor a setup, with 5 and a modifier built
               // from base, pad and 16f.
               UiComponentsKt.LoadingList(5, androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.a_2.j(base, pad), 16f), composer, 6, 0)
               composer.q(false)
            } else {
               composer.W(-2037015963)
               val modifier = androidx.compose.foundation.layout.a_2.k(
                  InsetsHelper.insetsPadding(
                     androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c(base, 1.0f), pad),
                     InsetsHelper.rememberInsets(composer)
                  ),
                  16f
               )
               // Column layout node
               val columnPolicy = e0.z.a(e0.m_2.g(12f), M0.b_2.X, composer, 6)
               // The hash, locals and modifier are taken before composer.a0(), and composer.O then
               // picks composer.m(constructor) or composer.j0(). The row below repeats this
               // sequence with the same constructor and setters.
               val columnHash = composer.P
               val columnLocals = composer.n()
               val columnModifier = M0.a_2.d(composer, modifier)
               val constructor = l1.j.b
               composer.a0()
               if (composer.O) {
                  composer.m(constructor)
               } else {
                  composer.j0()
               }

               val setMeasurePolicy = l1.j.f
               A0.e_2.a0(composer, setMeasurePolicy, columnPolicy)
               val setLocals = l1.j.e
               A0.e_2.a0(composer, setLocals, columnLocals)
               val setHash = l1.j.g
               // The hash setter is skipped only when composer.O is false and composer.L() equals
               // columnHash.
               if (composer.O || composer.L() != columnHash) {
                  O2.d_2.s(columnHash, composer, columnHash, setHash)
               }

               val setModifier = l1.j.d
               A0.e_2.a0(composer, setModifier, columnModifier)
               composer.W(222207891)
               val offer: OfferDto = setup.offer
               val role = offer.role
               // A null role falls back to "Offer", so the heading becomes "Offer · " followed by
               // offer.company.
               val title = role ?: "Offer"
               val heading = A0.o_2.l(title, " · ", offer.company)
               val typographyKey = B6_2.a
               T5_2.b(heading, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(typographyKey) as A6_2).g, composer, 0, 0, 65534)
               composer.W(-408476233)
               // This is an exact match, so any other status, including null or a different case,
               // shows only the OfferFlowContent card.
               val accepted = offer.status == "accepted"
               val navigator = signingHandler
               if (!accepted) {
                  // This branch calls q(false) twice in a row. The accepted branch calls it once
                  // before the attachments check and once after the secondary button, so both
                  // reach the closing q(true) and q(false) with equal counts.
                  UiComponentsKt.SectionCard(null, null, 0L, null, I0.e_2.c(-259056483, OfferFlowContent(navigator, offerId, 16), composer), composer, 24576, 15)
                  composer.q(false)
                  composer.q(false)
               } else {
                  composer.q(false)
                  composer.W(-408460104)
                  // The attachments card appears only when setup.attachments is non-empty, but the
                  // q(false) after it runs either way.
                  val noAttachments = (setup.attachments as Collection<*>).isEmpty()
                  if (!noAttachments) {
                     UiComponentsKt.SectionCard(null, null, 0L, null, I0.e_2.c(-1979514156, ScreenSectionLambda(
                        setup, uploader, scope, api, navigator, acceptedState
                     ), composer), composer, 24576, 15)
                  }

                  composer.q(false)
                  // The sending card is always shown for an accepted offer.
                  val sendContent = I0.e_2.c(1934643330, ScreenSlotLambda(
                     setup, scope, api, offerId, context, dateState, timezoneState, signatureState,
                     acceptedState, companyState, profileState, employerState, nameState
                  ), composer)
                  UiComponentsKt.SectionCard(null, null, 0L, null, sendContent, composer, 24576, 15)
                  val name = signerName.value as String
                  val nameModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                  composer.W(-408368094)
                  var onNameChange = composer.L()
                  // No input is checked here. The ValueSetterLambda over signerName is rebuilt
                  // only when composer.L() returns A0.n_2.a.
                  if (onNameChange === empty) {
                     onNameChange = ValueSetterLambda(signerName, 21)
                     composer.g0(onNameChange)
                  }

                  composer.q(false)
                  F3_2.b(
                     name,
                     onNameChange as (String) -> Unit,
                     nameModifier,
                     false,
                     false,
                     null,
                     OfferSignSingletons.nameLabel,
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
                  val checkboxRole = s1.h_2(1)
                  composer.W(-408362175)
                  var onToggle = composer.L()
                  // This follows the same pattern as the name callback, with a StateToggleLambda
                  // over agreedState and no input checks.
                  if (onToggle === empty) {
                     onToggle = StateToggleLambda(agreedState, 28)
                     composer.g0(onToggle)
                  }

                  composer.q(false)
                  // Clickable row with the agreement checkbox and its text
                  val rowModifier = androidx.compose.foundation.a_2.e(base, false, null, checkboxRole, onToggle as () -> Unit, 3)
                  val rowPolicy = e0.t0.b(e0.m_2.a, M0.b_2.U, composer, 0)
                  val rowHash = composer.P
                  val rowLocals = composer.n()
                  val rowMaterialized = M0.a_2.d(composer, rowModifier)
                  composer.a0()
                  if (composer.O) {
                     composer.m(constructor)
                  } else {
                     composer.j0()
                  }

                  A0.e_2.a0(composer, setMeasurePolicy, rowPolicy)
                  A0.e_2.a0(composer, setLocals, rowLocals)
                  if (composer.O || composer.L() != rowHash) {
                     O2.d_2.s(rowHash, composer, rowHash, setHash)
                  }

                  A0.e_2.a0(composer, setModifier, rowMaterialized)
                  w0.o0_2.a(agreedState.value as Boolean, null, null, false, null, null, composer, 48, 60)
                  e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(base, 4f))
                  val signerDisplay = setup.signer.name as CharSequence
                  T5_2.b(
                     "I agree to sign electronically as " + (if (signerDisplay.isBlank()) "myself" else signerDisplay).toString()
                        + ". A signing certificate with the date, time and file fingerprint is attached.",
                     null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                     (composer.l(typographyKey) as A6_2).l, composer, 0, 0, 65534
                  )
                  composer.q(true)
                  // signatureState is a nullable String that is shown here and also passed to both
                  // signing lambdas.
                  UiComponentsKt.ErrorMessage(signatureState.value as String?, composer, 0)
                  // For example, certificate and signature both present with dateState true gives
                  // false. Both signing cards receive this same flag.
                  val canSign = setup.certificate != null && setup.signature != null && !(dateState.value as Boolean)
                  UiComponentsKt.SectionCard(null, null, 0L, null, I0.e_2.c(1632031097, SignButtonsLambda(
                     canSign, scope, uploader, api, offerId, context, setup, timezoneState, agreedState,
                     signatureState, signerName, acceptedState, companyState, profileState, employerState, nameState
                  ), composer), composer, 24576, 15)
                  val offerPdf = setup.offerPdf
                  // With offerPdf set but employerState at 0, neither this card nor the photo note
                  // applies, so the empty last branch runs.
                  if (offerPdf != null && (employerState.value as Number).toInt() > 0) {
                     composer.W(-408329215)
                     UiComponentsKt.SectionCard(null, null, 0L, null, I0.e_2.c(183788053, PdfSignLambda(
                        canSign, scope, context, uploader, api, offerId, setup, nameState, employerState,
                        checkedState, fileState, photoState, timezoneState, agreedState, signatureState,
                        signerName, acceptedState, companyState, profileState
                     ), composer), composer, 24576, 15)
                     composer.q(false)
                  } else if (offer.documentId != null && offerPdf == null) {
                     composer.W(228167764)
                     NoticesKt.InfoNote("The offer letter is a photo, so only the acceptance letter can be signed here.", null, composer, 6, 2)
                     composer.q(false)
                  } else {
                     composer.W(228293655)
                     composer.q(false)
                  }

                  composer.W(-408276313)
                  val actionInvalid = composer.i(navigator) or composer.g(offerId)
                  var onSecondary = composer.L()
                  // Unlike the name and toggle callbacks, this callback is rebuilt when navigator
                  // or offerId is reported as changed.
                  if (actionInvalid || onSecondary === empty) {
                     onSecondary = NavigatorAction(navigator, offerId, 26)
                     composer.g0(onSecondary)
                  }

                  composer.q(false)
                  D2_2.k(onSecondary as () -> Unit, null, false, null, null, null, null, null, null, OfferSignSingletons.secondaryButtonContent, composer, 805306368, 510)
                  composer.q(false)
               }

               composer.q(true)
               composer.q(false)
            }
         }
      } else {
         composer.P()
      }
   }
}
