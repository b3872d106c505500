/*
 * Holds everything one feedback screen slot needs and draws it when called with a composer and
 * changed flags. Both kinds pass the same auth, error and loading states, navigator, scope,
 * snackbar host and connectivity flag on to a child content object. Kind 0 remembers a click
 * handler over the state holder and hands a sheet lambda to the load-state renderer. Kind 1 keeps
 * a list builder cached until any captured input changes and passes it to a card.
 */
package app.feedback;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.EmptyMarker;
import runtime.MutableState;
import runtime.StateHolder;

import app.account.status.CachedState;
import app.ai.ui.BorderSpec;
import app.feature.Navigator;
import app.functional.Function1;
import app.functional.Function2;
import app.functional.ValueProvider;
import app.profile.ClickHandler;
import app.settings.LazyListContent;
import app.ui.MentorSheetContent;
import alumni.ui2.Card;
import app.ui3.TrustScreens;

import controllers.DataController;
import controllers.ScreenController;

import layout.Alignment2;
import layout.AlignmentCompanion;
import layout.AlignmentHolder;
import layout.ColumnPadding;
import layout.PaddingScope;

import composables.ComposableLambda;
import composables.ComposableLambdas;

import base.Unit;

import async.CoroutineScope;

import material.SnackbarHost2;

/**
 * Composable content of the feedback screen: kind 0 renders the load state around
 * the sheet content, kind 1 renders the spaced item list.
 */
public final class ScreenContent implements Function2 {

    /**
     * Chosen by the constructor: 0 from the one taking a view model and padding scope, 1 from the
     * one taking controllers; invoke sends every value other than 0 down the kind 1 path.
     */
    public final int kind;
    public final boolean connected;
    /**
     * FeedbackViewModel for kind 0, MutableState for kind 1; invoke casts it to match.
     */
    public final Object viewModel;
    /**
     * CachedState for kind 0, ScreenController for kind 1.
     */
    public final Object client;
    public final Navigator navigator;
    public final CoroutineScope scope;
    public final SnackbarHost2 snackbarHostState;
    public final MutableState errorState;
    public final MutableState loadingState;
    /**
     * StateHolder for kind 0, DataController for kind 1.
     */
    public final Object repository;
    /**
     * PaddingScope for kind 0, MutableState for kind 1.
     */
    public final Object theme;
    public final MutableState authState;

    public ScreenContent(MutableState authState, MutableState errorState, MutableState loadingState, MutableState theme, MutableState viewModel, Navigator navigator, ScreenController client, DataController repository, CoroutineScope scope, SnackbarHost2 snackbarHostState, boolean connected) {
        this.kind = 1;
        this.authState = authState;
        this.connected = connected;
        this.client = client;
        this.errorState = errorState;
        this.navigator = navigator;
        this.loadingState = loadingState;
        this.theme = theme;
        this.repository = repository;
        this.scope = scope;
        this.snackbarHostState = snackbarHostState;
        this.viewModel = viewModel;
    }

    /**
     * Stores the cached state in client and the padding scope in theme, which the kind 0 branch
     * casts back.
     */
    public ScreenContent(MutableState authState, MutableState errorState, MutableState loadingState, StateHolder repository, Navigator navigator, FeedbackViewModel viewModel, PaddingScope paddingScope, CoroutineScope scope, CachedState cachedState, SnackbarHost2 snackbarHostState, boolean connected) {
        this.kind = 0;
        this.client = cachedState;
        this.theme = paddingScope;
        this.repository = repository;
        this.navigator = navigator;
        this.connected = connected;
        this.scope = scope;
        this.snackbarHostState = snackbarHostState;
        this.viewModel = viewModel;
        this.authState = authState;
        this.errorState = errorState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        EmptyMarker emptyMarker = ComposerEmpty.marker;
        Object viewModel = this.viewModel;
        Object repository = this.repository;
        Object theme = this.theme;
        Object client = this.client;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // The second argument is the changed mask; when its low two bits equal 2 and the
                // composer allows skipping, the whole branch is skipped and the prior output is
                // kept.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.beginGroup(867356029);
                    // The click handler is built only when the slot holds the empty marker, that
                    // is on the first pass, and is reused on every recomposition after that.
                    Object remembered = composer.rememberedValue();
                    if (remembered == emptyMarker) {
                        remembered = new ClickHandler((StateHolder) repository, 9);
                        composer.updateRememberedValue(remembered);
                    }
                    ValueProvider valueProvider = (ValueProvider) remembered;
                    composer.finishGroup(false);
                    CoroutineScope scope = this.scope;
                    MutableState mutableState = this.errorState;
                    MutableState mutableState2 = this.loadingState;
                    PaddingScope paddingScope = (PaddingScope) theme;
                    CachedState cachedState = (CachedState) client;
                    Navigator navigator = this.navigator;
                    boolean connected = this.connected;
                    SnackbarHost2 snackbarHostState = this.snackbarHostState;
                    FeedbackViewModel feedbackViewModel = (FeedbackViewModel) viewModel;
                    StateHolder stateHolder = (StateHolder) repository;
                    MutableState mutableState3 = this.authState;
                    // The sheet content receives the fields in the kind 0 constructor's own order,
                    // so it sees the same states, view model and cached state this object holds.
                    ComposableLambda content = ComposableLambdas.composable(-840251809, new MentorSheetContent(mutableState3, mutableState, mutableState2, stateHolder, navigator, feedbackViewModel, paddingScope, scope, cachedState, snackbarHostState, connected), composer);
                    // The renderer is given the cached state, padding scope, remembered click
                    // handler and wrapped sheet content together.
                    TrustScreens.renderLoadState((CachedState) client, (PaddingScope) theme, valueProvider, content, composer, 3456);
                }
                return unit;
            }
            default: {
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Kind 1 lays out its card with the shared padding and an arrangement spaced
                    // by the shared spacing value.
                    ColumnPadding columnPadding = BorderSpec.padding;
                    Alignment2 alignment2 = AlignmentCompanion.DEFAULT;
                    AlignmentHolder alignmentHolder = AlignmentCompanion.spaced(BorderSpec.spacing);
                    composer2.beginGroup(-1781529518);
                    MutableState mutableState4 = this.authState;
                    MutableState mutableState5 = this.errorState;
                    MutableState mutableState6 = this.loadingState;
                    // Every captured input is checked for change; the single bar keeps evaluation
                    // non-short-circuit, so each changed call runs on every pass even after one
                    // returns true.
                    boolean changedFirst = composer2.changed(mutableState4) | composer2.changed(this.connected) | composer2.changedInstance((ScreenController) client)
                            | composer2.changed(mutableState5) | composer2.changedInstance(this.navigator)
                            | composer2.changed(mutableState6) | composer2.changed((MutableState) theme);
                    DataController dataController = (DataController) repository;
                    boolean changedSecond = changedFirst | composer2.changedInstance(dataController);
                    boolean changedAny = changedSecond | composer2.changedInstance(this.scope) | composer2.changed(this.snackbarHostState) | composer2.changed((MutableState) viewModel);
                    Object remembered2 = composer2.rememberedValue();
                    // A new list builder is made when any input changed or nothing is remembered
                    // yet, so it never keeps outdated captured values; otherwise the remembered
                    // one is reused.
                    if (changedAny || remembered2 == emptyMarker) {
                        remembered2 = new LazyListContent(mutableState4, mutableState5, mutableState6, (MutableState) theme, (MutableState) viewModel, this.navigator, (ScreenController) client, dataController, this.scope, this.snackbarHostState, this.connected);
                        composer2.updateRememberedValue(remembered2);
                    }
                    Function1 function1 = (Function1) remembered2;
                    composer2.finishGroup(false);
                    // The card receives the remembered list builder as its content function.
                    Card.render(null, null, columnPadding, false, alignmentHolder, null, null, false, function1, composer2, 24960, 235);
                }
                return unit;
            }
        }
    }
}
