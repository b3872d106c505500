/*
 * Draws the contact-sharing body from a cached state holder. While its value is null, it shows an
 * error view with a retry handler if an error is recorded, or a loading spinner if not. Once a
 * JsonObject is present, it reads the viewers object, the nested prefs object and the level. It
 * hands these, with the stored navigation, theme, loader and state holders, to a
 * SharingListContent object that supplies the list. That object is kept between calls and rebuilt
 * only when a compared input changes.
 */
package app.profile.share;

import A0.d0_2;
import A0.j0_2;
import A0.n0_2;
import A0.s_2;

import app.account.status.CachedState;
import app.account.status.JsonFieldReader;
import app.ai.chat.ChatException;
import app.ai.ui.BorderSpec;
import app.ai.ui.FeedComposables;
import app.ai.ui.HapticHelper;
import app.data.load.AppIcons;
import app.profile.ClickHandler;
import app.storage.SharingListContent;
import app.ui3.ButtonComponents;

import e0.m0_2;
import e0.o0_2;

import kotlin.Unit;
import kotlinx.serialization.json.JsonObject;

import w0.e5_2;

public final class ContactSharingContent implements Q7.n_2 {
   public final CachedState viewerState;
   public final m0_2 modifier;
   public final boolean isCompact;
   public final p9.c_2 navigator;
   public final e5_2 theme;
   public final HapticHelper actions;
   public final ViewersLoader loader;
   public final JsonObject settings;
   public final n0_2 visibleState;
   public final j0_2 primaryState;
   public final n0_2 secondaryState;
   public final j0_2 tertiaryState;
   public final j0_2 flagState;

   public ContactSharingContent(CachedState viewerState, m0_2 modifier, boolean isCompact, p9.c_2 navigator, e5_2 theme, HapticHelper actions, ViewersLoader loader, JsonObject settings, n0_2 visibleState, j0_2 primaryState, n0_2 secondaryState, j0_2 tertiaryState, j0_2 flagState) {
      this.viewerState = viewerState;
      this.modifier = modifier;
      this.isCompact = isCompact;
      this.navigator = navigator;
      this.theme = theme;
      this.actions = actions;
      this.loader = loader;
      this.settings = settings;
      this.visibleState = visibleState;
      this.primaryState = primaryState;
      this.secondaryState = secondaryState;
      this.tertiaryState = tertiaryState;
      this.flagState = flagState;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      s_2 composer = (s_2) o;
      // When the low two bits of the flags argument equal 2 and composer.C() returns true, only
      // composer.P() runs and nothing below is evaluated.
      if ((((Number) o1).intValue() & 3) == 2 && composer.C()) {
         composer.P();
      } else {
         CachedState viewerState = this.viewerState;
         JsonObject data = (JsonObject) viewerState.value;
         composer.W(480240009);
         d0_2 empty = A0.n_2.a;
         M0.n_2 base = M0.n_2.b;
         m0_2 modifier = this.modifier;
         if (data == null) {
            // Until the data is there, show either the load error or a spinner
            ChatException error = viewerState.error;
            if (error != null) {
               composer.W(480241697);
               Z0.f_2 icon = AppIcons.ERROR_ICON;
               String message = error.getMessage();
               M0.q_2 paddedModifier = androidx.compose.foundation.layout.a_2.j(base, modifier);
               composer.W(480245231);
               Object remembered = composer.L();
               // The retry handler is built once, while the stored slot still holds the empty
               // marker, and is reused on later calls.
               if (remembered == empty) {
                  remembered = new ClickHandler(this.visibleState, 12);
                  composer.g0(remembered);
               }

               Q7.a_2 onRetry = (Q7.a_2) remembered;
               composer.q(false);
               // The title and button text are fixed; only the message changes, taken from the
               // recorded exception.
               ButtonComponents.ErrorView(199734, 0, composer, paddedModifier, onRetry, icon, "Couldn't load", message, "Try again");
               composer.q(false);
            } else {
               composer.W(480246282);
               ButtonComponents.LoadingSpinner(androidx.compose.foundation.layout.a_2.j(base, modifier), 0, false, composer, 0, 6);
               composer.q(false);
            }

            composer.q(false);
         } else {
            composer.q(false);
            JsonObject viewers = JsonFieldReader.getObject("viewers", data);
            // prefs is read two levels deep, as data.prefs.prefs. For
            // {"prefs":{"prefs":{"level":"all"}}} the level becomes "all", and whenever getString
            // returns null the level falls back to "hidden".
            JsonObject prefs = JsonFieldReader.getObject("prefs", JsonFieldReader.getObject("prefs", data));
            String storedLevel = JsonFieldReader.getString("level", prefs);
            String level = storedLevel == null ? "hidden" : storedLevel;
            M0.q_2 fillModifier = androidx.compose.foundation.layout.c_2.c(base, 1.0F);
            o0_2 padding = FeedComposables.addInsets(modifier, BorderSpec.DEFAULT, composer);
            e0.e_2 defaultArrangement = e0.m_2.a;
            e0.j spacing = e0.m_2.g(BorderSpec.SELECTED);
            composer.W(480267871);
            // The non-short-circuit | makes every comparison call run on each pass, whatever an
            // earlier one returned.
            boolean changed = composer.i(viewerState) | composer.g(level) | composer.i(prefs) | composer.h(this.isCompact);
            p9.c_2 navigator = this.navigator;
            boolean changedAny = changed | composer.i(navigator) | composer.g(this.theme) | composer.g(this.actions) | composer.i(this.loader) | composer.i(viewers) | composer.i(this.settings);
            Object remembered = composer.L();
            // Only the inputs listed above are compared. The five state holders passed into the
            // new object are not, so a change to one of them alone keeps the old object.
            if (changedAny || remembered == empty) {
               remembered = new SharingListContent(this.viewerState, viewers, level, prefs, this.isCompact, navigator, this.theme, this.actions, this.loader, this.visibleState, this.primaryState, this.secondaryState, this.tertiaryState, this.flagState, this.settings);
               composer.g0(remembered);
            }

            Q7.k_2 content = (Q7.k_2) remembered;
            composer.q(false);
            // fillModifier uses a fraction of 1.0, padding combines the given modifier with
            // BorderSpec.DEFAULT through FeedComposables.addInsets, and spacing comes from
            // BorderSpec.SELECTED.
            alumni.ui2.T4_2.a(fillModifier, null, padding, false, spacing, null, null, false, content, composer, 24582, 234);
         }
      }

      return Unit.INSTANCE;
   }
}
