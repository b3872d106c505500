/*
 * Puts six composable bodies behind one two-argument function. Each constructor fixes classId and
 * fills the same ten slots with values of different types. invoke switches on classId, casts the
 * slots back and emits the matching UI. Every branch first checks the change flags. It then wraps
 * its remembered work in a replace group and rebuilds a remembered lambda only when a keyed input
 * changed. Class 0 draws a clickable activity card, class 1 a spinner or exam list, classes 2 to 4
 * padded vertical lists, and the default a confirm button.
 */
package app.activities;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.MutableState;

import app.ui.ActionCoroutine;
import app.ui.ContentRenderer2;

import app.records.ContactsLoadAction;

import app.ai.ui.BorderSpec;
import app.ai.ui.FeedComposables;
import app.ai.ui.HapticHelper;

import app.assess.CertExamScreensKt;

import alumni.ui.LazyContentRenderer;

import com.fenlelix.onecareer.feature.activities.ActivityRepository;
import com.fenlelix.onecareer.feature.activities.ActivityRow;
import com.fenlelix.onecareer.feature.assess.ExamAttemptRepository;
import com.fenlelix.onecareer.feature.assess.SkillExamCard;
import com.fenlelix.onecareer.feature.campus.Campus;
import com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel;
import com.fenlelix.onecareer.feature.grow.GrowStore;
import com.fenlelix.onecareer.feature.jobs.common.JobsContentLambda;

import app.ai.chat.ChatException;
import app.ai.chat.SupabaseRestClient;

import app.analytics.ResultKt;
import app.analytics.SerializerKt;

import app.attachments2.DeleteHelpersKt;
import app.attachments2.Preview;

import app.account.status.CampusSearchQuery;

import app.display.ActionCallback;

import app.data.Cached;
import app.data.LocalRecord;

import app.feature.Navigator;

import app.functional.Function0;
import app.functional.Function1;
import app.functional.Function2;

import app.tortevan.ProgressScreenContent;

import app.ui2.GapPlanResult;

import app.ui3.AppCard;
import app.ui3.ButtonComponents;

import alumni.ui2.LazyLists;

import layout.Alignment2;
import layout.AlignmentCompanion;
import layout.AlignmentHolder;
import layout.PaddingScope;
import layout.ScreenState2;

import composable.ComposableLambdas;

import coroutines.CoroutineScope;

import material.ActionButton;
import material.SnackbarHost2;

import base.Failure;
import base.Unit;

import kotlinx.serialization.json.JsonElement;

import java.time.LocalDate;
import java.util.List;

public final class CareerScreenContent implements Function2 {
   // Selects which of the merged composable bodies invoke runs
   public final int classId;
   /**
    * The six constructors store different kinds of value in these slots. So each cast in invoke
    * holds only in the branch that matches the classId set by the same constructor, and a mismatch
    * throws ClassCastException.
    */
   public final Object subject;
   /**
    * Every constructor stores a MutableState here. Class 1 reads it as the cached exam data, and
    * the default branch reads it as a Boolean flag.
    */
   public final MutableState state;
   public final Object model;
   public final Object detail;
   public final Object callback;
   public final Object scope;
   public final Object action;
   public final Object extraState;
   public final Object trailing;
   /**
    * Also a MutableState in every constructor. The default branch reads it as the typed
    * confirmation text.
    */
   public final MutableState auxState;

   /**
    * Sets classId 5, which no case label names, so invoke runs it in the default branch. draft
    * goes to state and the state named viewModel goes to auxState.
    */
   public CareerScreenContent(Preview preview, CoroutineScope chatActionCoroutine, CampusSearchQuery query, String title, String description, Function1 onAction, MutableState draft, MutableState viewModel, MutableState onEvent, MutableState content) {
      this.classId = 5;
      this.subject = preview;
      this.scope = chatActionCoroutine;
      this.model = query;
      this.detail = title;
      this.callback = description;
      this.action = onAction;
      this.state = draft;
      this.auxState = viewModel;
      this.extraState = onEvent;
      this.trailing = content;
   }

   /**
    * classId 4: retryCount lands in auxState, the GrowStore in action and tabStateCallback in
    * callback. invoke hands all of them on to a LazyContentRenderer.
    */
   public CareerScreenContent(PaddingScope state, MutableState parentJob, MutableState retryCount, Navigator viewModel, MutableState tabState, MutableState draft, GrowStore acctState, MutableState viewModelState, ActionCallback tabStateCallback, MutableState content) {
      this.classId = 4;
      this.subject = state;
      this.state = parentJob;
      this.auxState = retryCount;
      this.model = viewModel;
      this.detail = tabState;
      this.scope = draft;
      this.action = acctState;
      this.extraState = viewModelState;
      this.callback = tabStateCallback;
      this.trailing = content;
   }

   /**
    * classId 2: the Campus goes to model and the CampusInternshipViewModel to detail. invoke
    * compares both by instance when deciding whether to rebuild its list content.
    */
   public CareerScreenContent(PaddingScope state, MutableState viewModel, ActionCallback tabState, MutableState draft, Campus acctState, CampusInternshipViewModel campusViewModel, Navigator navigator, MutableState url, MutableState hUrl, MutableState hdrs) {
      this.classId = 2;
      this.subject = state;
      this.state = viewModel;
      this.callback = tabState;
      this.auxState = draft;
      this.model = acctState;
      this.detail = campusViewModel;
      this.scope = navigator;
      this.action = url;
      this.extraState = hUrl;
      this.trailing = hdrs;
   }

   /**
    * classId 3: the two List arguments go to detail and trailing. Both are compared by instance,
    * so a new list object rebuilds the content even when its items are equal.
    */
   public CareerScreenContent(PaddingScope state, MutableState viewModel, ActionCallback tabState, GapPlanResult draft, List acctState, MutableState viewModelState, Navigator navigator, MutableState url, MutableState hUrl, List hdrs) {
      this.classId = 3;
      this.subject = state;
      this.state = viewModel;
      this.callback = tabState;
      this.model = draft;
      this.detail = acctState;
      this.auxState = viewModelState;
      this.scope = navigator;
      this.action = url;
      this.extraState = hUrl;
      this.trailing = hdrs;
   }

   /**
    * classId 1: the cached-exam state goes to state and the ExamAttemptRepository to detail. The
    * state named viewModelState lands in scope, and invoke reads it as the error value.
    */
   public CareerScreenContent(PaddingScope state, MutableState retryCount, Navigator viewModel, ActionCallback tabState, ExamAttemptRepository draft, MutableState acctState, MutableState viewModelState, MutableState tabStateHolder, MutableState url, MutableState hUrl) {
      this.classId = 1;
      this.subject = state;
      this.state = retryCount;
      this.model = viewModel;
      this.callback = tabState;
      this.detail = draft;
      this.auxState = acctState;
      this.scope = viewModelState;
      this.action = tabStateHolder;
      this.extraState = url;
      this.trailing = hUrl;
   }

   /**
    * classId 0: the record and tabState feed the card's click handler. row, date, callback, scope,
    * repository, haptics, snackbarHost and cachedTabs go straight into the card's ContentRenderer
    * body.
    */
   public CareerScreenContent(LocalRecord record, MutableState tabState, ActivityRow row, LocalDate date, ActionCallback actionCallback, CoroutineScope subscribeScope, ActivityRepository repository, HapticHelper haptics, SnackbarHost2 snackbarHost, MutableState cachedTabs) {
      this.classId = 0;
      this.subject = record;
      this.state = tabState;
      this.model = row;
      this.detail = date;
      this.callback = actionCallback;
      this.scope = subscribeScope;
      this.action = repository;
      this.extraState = haptics;
      this.trailing = snackbarHost;
      this.auxState = cachedTabs;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch (this.classId) {
      case 0: {
         Composer composer = (Composer) p1;
         int it = ((Number) p2).intValue();
         if ((it & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // The group brackets only the remembered click handler. end(false) closes it before
            // the card is emitted, which keeps groups balanced.
            composer.startReplaceGroup(1226524873);
            LocalRecord record = (LocalRecord) this.subject;
            // Only a new record instance rebuilds the handler; otherwise the stored one is reused.
            // ComposerEmpty marks a slot never written, so the first pass always builds it.
            boolean invalid = composer.changedInstance(record);
            Object value = composer.rememberedValue();
            if (invalid || value == ComposerEmpty.INSTANCE) {
               value = new ContactsLoadAction(record, this.state, 4);
               composer.updateRememberedValue(value);
            }

            Function0 onClick = (Function0) value;
            composer.end(false);
            AppCard.ClickableCard(null, onClick, 0L, 0.0F, ComposableLambdas.rememberComposableLambda(-1675323722, new ContentRenderer2((ActivityRow) this.model, (LocalDate) this.detail, (ActionCallback) this.callback, record, (CoroutineScope) this.scope, (ActivityRepository) this.action, (HapticHelper) this.extraState, (SnackbarHost2) this.trailing, this.auxState), composer), composer, 24576, 13);
         }

         return Unit.INSTANCE;
      }
      case 1: {
         Composer composer = (Composer) p1;
         int it = ((Number) p2).intValue();
         if ((it & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            List optionLetters = CertExamScreensKt.OPTION_LETTERS;
            Cached cached = (Cached) this.state.getValue();
            ExamAttemptRepository repository = (ExamAttemptRepository) this.detail;
            List exams;
            // Decode the cached exam cards; a failed decode counts as no data
            if (cached != null) {
               JsonElement element = cached.value;
               if (element != null) {
                  Object decoded;
                  // Any Throwable from decoding becomes a Failure value instead of escaping
                  // composition. The next step then maps it to null, the same as a missing cache
                  // or JSON element.
                  try {
                     decoded = (List) SupabaseRestClient.json.decodeFromJsonElement(SerializerKt.ListSerializer(SkillExamCard.Companion.serializer()), element);
                  } catch (Throwable e) {
                     decoded = ResultKt.createFailure(e);
                  }
                  exams = (List) (decoded instanceof Failure ? null : decoded);
               } else {
                  exams = null;
               }
            } else {
               exams = null;
            }

            composer.startReplaceGroup(1958824055);
            // The spinner shows only while there is no exam list and the error state in scope
            // holds null. Once an error is set, the list is drawn even with null exams, and
            // ProgressScreenContent then receives null.
            if (exams == null && (ChatException) ((MutableState) this.scope).getValue() == null) {
               ButtonComponents.LoadingIndicator(null, 0, false, composer, 0, 7);
               composer.end(false);
            } else {
               // Both paths close group 1958824055 before emitting anything else. The list path
               // then opens its own group for the remembered content.
               composer.end(false);
               ScreenState2 insets = BorderSpec.insets;
               ScreenState2 modifier = FeedComposables.addInsets((PaddingScope) this.subject, insets, composer);
               Alignment2 defaultAlignment = AlignmentCompanion.INSTANCE;
               AlignmentHolder arrangement = AlignmentCompanion.spacedBy(BorderSpec.alignment);
               composer.startReplaceGroup(1958833815);
               // Non-short-circuit | runs every changed call on every pass, so each key is checked
               // even after an earlier one has reported a change. Decoding runs on each pass and
               // yields a new list, so changedInstance on exams reports a change whenever a pass
               // reaches here.
               boolean invalid = composer.changed(this.state) | composer.changedInstance(exams) | composer.changedInstance((Navigator) this.model);
               ActionCallback actionCallback = (ActionCallback) this.callback;
               boolean invalidAll = invalid | composer.changed(actionCallback) | composer.changedInstance(repository) | composer.changed(this.auxState);
               Object value = composer.rememberedValue();
               if (invalidAll || value == ComposerEmpty.INSTANCE) {
                  value = new ProgressScreenContent(exams, this.state, (MutableState) this.scope, (MutableState) this.action, (MutableState) this.extraState, (Navigator) this.model, actionCallback, repository, (MutableState) this.trailing, this.auxState);
                  composer.updateRememberedValue(value);
               }

               Function1 content = (Function1) value;
               composer.end(false);
               LazyLists.VerticalList(null, null, modifier, false, arrangement, null, null, false, content, composer, 24576, 235);
            }
         }

         return Unit.INSTANCE;
      }
      case 2: {
         Composer composer = (Composer) p1;
         int it = ((Number) p2).intValue();
         if ((it & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            ScreenState2 insets = BorderSpec.insets;
            // The modifier comes from FeedComposables.addInsets with the PaddingScope in subject
            // and BorderSpec.insets. Items are spaced by BorderSpec.alignment, and classes 3 and 4
            // build the same modifier and arrangement.
            ScreenState2 modifier = FeedComposables.addInsets((PaddingScope) this.subject, insets, composer);
            Alignment2 defaultAlignment = AlignmentCompanion.INSTANCE;
            AlignmentHolder arrangement = AlignmentCompanion.spacedBy(BorderSpec.alignment);
            composer.startReplaceGroup(2063456627);
            boolean stateChanged = composer.changed(this.state);
            ActionCallback actionCallback = (ActionCallback) this.callback;
            boolean invalid = stateChanged | composer.changed(actionCallback);
            // The content is rebuilt when state, auxState, the callback, the Campus or view model
            // instance, the navigator, or the url or hUrl states change.
            invalid = composer.changed(this.auxState) | invalid | composer.changedInstance((Campus) this.model);
            CampusInternshipViewModel campusViewModel = (CampusInternshipViewModel) this.detail;
            invalid = invalid | composer.changedInstance(campusViewModel) | composer.changedInstance((Navigator) this.scope) | composer.changed((MutableState) this.action) | composer.changed((MutableState) this.extraState);
            Object value = composer.rememberedValue();
            if (invalid || value == ComposerEmpty.INSTANCE) {
               value = new LazyContentRenderer(this.state, this.auxState, (MutableState) this.action, (MutableState) this.trailing, (MutableState) this.extraState, actionCallback, (Navigator) this.scope, (Campus) this.model, campusViewModel);
               composer.updateRememberedValue(value);
            }

            Function1 content = (Function1) value;
            composer.end(false);
            LazyLists.VerticalList(null, null, modifier, false, arrangement, null, null, false, content, composer, 24576, 235);
         }

         return Unit.INSTANCE;
      }
      case 3: {
         Composer composer = (Composer) p1;
         int it = ((Number) p2).intValue();
         if ((it & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            ScreenState2 insets = BorderSpec.insets;
            ScreenState2 modifier = FeedComposables.addInsets((PaddingScope) this.subject, insets, composer);
            Alignment2 defaultAlignment = AlignmentCompanion.INSTANCE;
            AlignmentHolder arrangement = AlignmentCompanion.spacedBy(BorderSpec.alignment);
            composer.startReplaceGroup(-1467133515);
            boolean stateChanged = composer.changed(this.state);
            ActionCallback actionCallback = (ActionCallback) this.callback;
            boolean invalid = stateChanged | composer.changed(actionCallback);
            // The GapPlanResult and both lists are compared by instance. A list changed in place
            // does not rebuild the content, while a new list with equal items does.
            invalid = composer.changedInstance((GapPlanResult) this.model) | invalid;
            List items = (List) this.detail;
            invalid = invalid | composer.changedInstance(items);
            invalid = composer.changed(this.auxState) | invalid | composer.changedInstance((Navigator) this.scope);
            MutableState actionState = (MutableState) this.action;
            invalid = invalid | composer.changed(actionState) | composer.changed((MutableState) this.extraState) | composer.changedInstance((List) this.trailing);
            Object value = composer.rememberedValue();
            if (invalid || value == ComposerEmpty.INSTANCE) {
               value = new LazyContentRenderer((GapPlanResult) this.model, items, (List) this.trailing, actionCallback, this.state, this.auxState, (Navigator) this.scope, actionState, (MutableState) this.extraState);
               composer.updateRememberedValue(value);
            }

            Function1 content = (Function1) value;
            composer.end(false);
            LazyLists.VerticalList(null, null, modifier, false, arrangement, null, null, false, content, composer, 24576, 235);
         }

         return Unit.INSTANCE;
      }
      case 4: {
         Composer composer = (Composer) p1;
         int it = ((Number) p2).intValue();
         if ((it & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            ScreenState2 insets = BorderSpec.insets;
            ScreenState2 modifier = FeedComposables.addInsets((PaddingScope) this.subject, insets, composer);
            Alignment2 defaultAlignment = AlignmentCompanion.INSTANCE;
            AlignmentHolder arrangement = AlignmentCompanion.spacedBy(BorderSpec.alignment);
            composer.startReplaceGroup(-1316800493);
            // This branch keys on every stored value except subject, which only feeds the padding
            // modifier.
            boolean invalid = composer.changed(this.state) | composer.changed(this.auxState) | composer.changedInstance((Navigator) this.model) | composer.changed((MutableState) this.detail) | composer.changed((MutableState) this.scope);
            GrowStore growStore = (GrowStore) this.action;
            invalid = invalid | composer.changedInstance(growStore) | composer.changed((MutableState) this.extraState);
            ActionCallback actionCallback = (ActionCallback) this.callback;
            invalid = invalid | composer.changed(actionCallback) | composer.changed((MutableState) this.trailing);
            Object value = composer.rememberedValue();
            if (invalid || value == ComposerEmpty.INSTANCE) {
               value = new LazyContentRenderer(this.state, this.auxState, (MutableState) this.detail, (MutableState) this.scope, (MutableState) this.extraState, (MutableState) this.trailing, actionCallback, (Navigator) this.model, growStore);
               composer.updateRememberedValue(value);
            }

            Function1 content = (Function1) value;
            composer.end(false);
            LazyLists.VerticalList(null, null, modifier, false, arrangement, null, null, false, content, composer, 24576, 235);
         }

         return Unit.INSTANCE;
      }
      default: {
         Composer composer = (Composer) p1;
         int it = ((Number) p2).intValue();
         if ((it & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // The button is enabled only when the state flag is false, a preview exists with ok
            // set, and isTypedConfirmed accepts the text in auxState. For example, flag false, ok
            // true and accepted text give true, while flag true disables the button whatever the
            // text.
            boolean enabled;
            // state must hold a non-null Boolean, since unboxing null throws NullPointerException.
            if (((Boolean) this.state.getValue()).booleanValue()) {
               enabled = false;
            } else {
               Preview preview = (Preview) this.subject;
               if (preview != null && preview.ok) {
                  DeleteHelpersKt helpers = DeleteHelpersKt.INSTANCE;
                  enabled = DeleteHelpersKt.isTypedConfirmed(preview, (String) this.auxState.getValue());
               } else {
                  enabled = false;
               }
            }

            composer.startReplaceGroup(1476181037);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            // The click action is keyed on the coroutine scope, query, title, description and
            // onAction. The MutableState holders it captures are not keys.
            boolean invalid = composer.changedInstance(coroutineScope) | composer.changedInstance((CampusSearchQuery) this.model) | composer.changed((String) this.detail) | composer.changed((String) this.callback) | composer.changed((Function1) this.action);
            Object value = composer.rememberedValue();
            if (invalid || value == ComposerEmpty.INSTANCE) {
               value = new ActionCoroutine(coroutineScope, this.state, (MutableState) this.extraState, (CampusSearchQuery) this.model, (String) this.detail, (String) this.callback, (MutableState) this.trailing, this.auxState, (Function1) this.action, 15);
               composer.updateRememberedValue(value);
            }

            Function0 onClick = (Function0) value;
            composer.end(false);
            // The label is a JobsContentLambda over the same state flag. enabled is worked out
            // again on every pass, while the click action stays remembered.
            ActionButton.Button(onClick, null, enabled, null, null, null, null, null, null, ComposableLambdas.rememberComposableLambda(-35715321, new JobsContentLambda(this.state, 29), composer), composer, 805306368, 506);
         }

         return Unit.INSTANCE;
      }
      }
   }
}
