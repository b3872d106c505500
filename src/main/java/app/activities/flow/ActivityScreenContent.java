/*
 * Draws one of four screen bodies, chosen by a variant that each constructor fixes. Variant 0
 * passes a cached StateSetterAction and a ScreenSlot built around an ActivityRow to
 * AppFloatingAction.show. Variants 1 and 2 pass combined padding, ItemListStyle spacing and a
 * cached PanelContent built for a Campus or a CareerTrack to z6_2.a. Variant 3 works out an
 * enabled flag from a DocumentEntry and passes a cached ActionCoroutine to u3_2.o. Each branch
 * rebuilds its cached object only when a checked input changes. Reading a field with the cast
 * meant for another variant throws ClassCastException.
 */
package app.activities.flow;

import alumni.PanelContent;

import app.actions.ActionCoroutine;
import app.actions.ScreenSlot;
import app.actions.StateSetterAction;

import app.actions2.ActionHandler;
import app.actions2.ItemListStyle;
import app.actions2.SwipeActionsKt;

import app.career.CareerTrack;

import app.garvenex.JourneyScreenContent;

import app.documents.DocumentEntry;
import app.documents.DocumentHelper;

import app.jobs.ui.AppFloatingAction;

import app.me.Profile;

import app.menu.AppNavigator;

import app.money.DateStyle;

import com.fenlelix.onecareer.feature.activities.ActivityRepository;
import com.fenlelix.onecareer.feature.activities.ActivityRow;

import com.fenlelix.onecareer.feature.campus.Campus;
import com.fenlelix.onecareer.feature.campus.CampusInternshipsViewModel;

import continuation.ActivityEditor;

import java.time.LocalDate;
import java.util.List;

import H0.k6_2;
import H0.u3_2;

import H4.z6_2;

import L0.V_2;
import L0.X0_2;
import L0.b0_2;

import p0.f0_2;
import p0.h0_2;

// Screen content lambdas; the variant picks which one runs and how the captured values are read.
public final class ActivityScreenContent implements F8.n_2 {
    /**
     * Only the chosen constructor sets this. In the order the constructors appear, the values are
     * 3, 1, 2 and 0.
     */
    public final int variant;
    /**
     * Holds the ActivityEditor in variant 0, the f0_2 padding in 1 and 2, and the DocumentEntry in
     * 3.
     */
    public final Object target;
    /**
     * Holds the value passed as coroutineScope in variants 0 and 3, and the AppNavigator in 1 and
     * 2.
     */
    public final Object owner;
    /**
     * Holds the ActivityRow, Campus, CareerTrack or Profile for variants 0, 1, 2 and 3, in that
     * order.
     */
    public final Object item;
    /**
     * Holds the LocalDate in 0, the CampusInternshipsViewModel in 1, the first List in 2 and the
     * text String in 3.
     */
    public final Object itemData;
    /**
     * Holds the DateStyle in variants 0 to 2 and otherText in 3.
     */
    public final Object details;
    /**
     * Holds the ActivityRepository in 0, a b0_2 in 1 and 2, and the F8.k_2 callback in 3.
     */
    public final Object action;
    /**
     * In variant 3, invoke unboxes this state's value as a Boolean, so there it must hold a
     * non-null Boolean or the unboxing throws.
     */
    public final b0_2 primaryState;
    /**
     * In variant 3 its value is cast to String and matched against the document. The other
     * variants only pass it on.
     */
    public final b0_2 secondaryState;
    /**
     * Holds the ActionHandler in 0 and a b0_2 in 1, 2 and 3.
     */
    public final Object extra;
    /**
     * Holds the snackbarHostState in 0, a b0_2 in 1 and 3, and the second List in 2.
     */
    public final Object trailing;

    public ActivityScreenContent(DocumentEntry document, ea.c_2 coroutineScope, Profile profile, String text, String otherText, F8.k_2 callback, b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3, b0_2 mutableState4) {
        this.variant = 3;
        this.target = document;
        this.owner = coroutineScope;
        this.item = profile;
        this.itemData = text;
        this.details = otherText;
        this.action = callback;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
        this.extra = mutableState3;
        this.trailing = mutableState4;
    }

    public ActivityScreenContent(f0_2 padding, b0_2 mutableState, DateStyle dateStyle, b0_2 mutableState2, Campus campus, CampusInternshipsViewModel viewModel, AppNavigator navigator, b0_2 mutableState3, b0_2 mutableState4, b0_2 mutableState5) {
        this.variant = 1;
        this.target = padding;
        this.primaryState = mutableState;
        this.details = dateStyle;
        this.secondaryState = mutableState2;
        this.item = campus;
        this.itemData = viewModel;
        this.owner = navigator;
        this.action = mutableState3;
        this.extra = mutableState4;
        this.trailing = mutableState5;
    }

    public ActivityScreenContent(f0_2 padding, b0_2 mutableState, DateStyle dateStyle, CareerTrack careerTrack, List list, b0_2 mutableState2, AppNavigator navigator, b0_2 mutableState3, b0_2 mutableState4, List list2) {
        this.variant = 2;
        this.target = padding;
        this.primaryState = mutableState;
        this.details = dateStyle;
        this.item = careerTrack;
        this.itemData = list;
        this.secondaryState = mutableState2;
        this.owner = navigator;
        this.action = mutableState3;
        this.extra = mutableState4;
        this.trailing = list2;
    }

    public ActivityScreenContent(ActivityEditor activityEditor, b0_2 mutableState, ActivityRow row, LocalDate date, DateStyle dateStyle, ea.c_2 coroutineScope, ActivityRepository activityRepository, ActionHandler actionHandler, k6_2 snackbarHostState, b0_2 mutableState2) {
        this.variant = 0;
        this.target = activityEditor;
        this.primaryState = mutableState;
        this.item = row;
        this.itemData = date;
        this.details = dateStyle;
        this.owner = coroutineScope;
        this.action = activityRepository;
        this.extra = actionHandler;
        this.trailing = snackbarHostState;
        this.secondaryState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b0_2 state = this.primaryState;
        X0_2 otherState = this.secondaryState;
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        // Each branch compares the result of composer.L() with this value to decide whether its
        // cached object must be built.
        V_2 empty = L0.l_2.a;
        Object targetValue = this.target;
        Object trailingValue = this.trailing;
        Object detailsValue = this.details;
        Object itemDataValue = this.itemData;
        Object extraValue = this.extra;
        Object actionValue = this.action;
        Object ownerValue = this.owner;
        Object itemValue = this.item;
        switch (this.variant) {
            case 0:
                {
                    L0.p_2 composer = (L0.p_2) obj;
                    // The same gate opens every branch. With obj2 = 6, 6 & 3 = 2, so the body runs
                    // only if composer.C() returns false. With obj2 = 0 the body always runs, and
                    // the skip path only calls composer.P().
                    if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                        // This composer.W call, with its fixed key, and the later
                        // composer.q(false) bracket the cache lookup. Each branch keeps such a
                        // pair around its own lookup.
                        composer.W(1226524873);
                        ActivityEditor activityEditor = (ActivityEditor) targetValue;
                        boolean changed = composer.i(activityEditor);
                        Object rememberedValue = composer.L();
                        // The StateSetterAction is rebuilt only when composer.i reports a
                        // different editor or nothing has been stored yet. Otherwise the instance
                        // from an earlier run is reused.
                        if (changed || rememberedValue == empty) {
                            rememberedValue = new StateSetterAction(activityEditor, state, 1);
                            composer.g0(rememberedValue);
                        }
                        F8.a_2 function0 = (F8.a_2) rememberedValue;
                        composer.q(false);
                        LocalDate date = (LocalDate) itemDataValue;
                        DateStyle dateStyle = (DateStyle) detailsValue;
                        ea.c_2 coroutineScope = (ea.c_2) ownerValue;
                        k6_2 snackbarHostState = (k6_2) trailingValue;
                        b0_2 mutableState = this.secondaryState;
                        ActivityRow row = (ActivityRow) itemValue;
                        ActivityRepository activityRepository = (ActivityRepository) actionValue;
                        ActionHandler actionHandler = (ActionHandler) extraValue;
                        // ScreenSlot is built anew on every run of this branch from nine captured
                        // values, with secondaryState last, and is handed to T0.b_2.c with its
                        // key. The cached StateSetterAction goes in as the second argument.
                        AppFloatingAction.show(null, function0, 0L, 0.0F,
                                T0.b_2.c(-1675323722, new ScreenSlot(row, date, dateStyle, activityEditor, coroutineScope, activityRepository, actionHandler, snackbarHostState, mutableState), composer),
                                composer, 24576, 13);
                    } else {
                        composer.P();
                    }
                    return unit;
                }
            case 1:
                {
                    L0.p_2 composer2 = (L0.p_2) obj;
                    if ((((Number) obj2).intValue() & 3) != 2 || !composer2.C()) {
                        h0_2 padding = ItemListStyle.padding;
                        // Combines the captured f0_2 with ItemListStyle.padding. spaceVertical
                        // also comes from ItemListStyle, so that class sets both the padding and
                        // the spacing here.
                        h0_2 unionBounds = SwipeActionsKt.unionBounds((f0_2) targetValue, padding, composer2);
                        p0.e_2 arrangement = p0.m_2.a;
                        p0.j spaceVertical = p0.m_2.g(ItemListStyle.spacing);
                        composer2.W(2063456627);
                        b0_2 firstState = this.primaryState;
                        boolean changedFirst = composer2.g(firstState);
                        DateStyle dateStyle = (DateStyle) detailsValue;
                        boolean changedStyle = changedFirst | composer2.g(dateStyle);
                        boolean changedCampus = composer2.g(otherState) | changedStyle | composer2.i((Campus) itemValue);
                        CampusInternshipsViewModel viewModel = (CampusInternshipsViewModel) itemDataValue;
                        // The flags are joined with a single | rather than ||, so every composer.g
                        // and composer.i check is called on each pass, even after one returns
                        // true.
                        boolean changed = changedCampus | composer2.i(viewModel) | composer2.i((AppNavigator) ownerValue) | composer2.g((b0_2) actionValue) | composer2.g((b0_2) extraValue);
                        Object rememberedValue = composer2.L();
                        if (changed || rememberedValue == empty) {
                            AppNavigator navigator = (AppNavigator) ownerValue;
                            b0_2 actionState = (b0_2) actionValue;
                            Campus campus = (Campus) itemValue;
                            b0_2 secondState = this.secondaryState;
                            b0_2 lastState = (b0_2) trailingValue;
                            b0_2 extraState = (b0_2) extraValue;
                            // The type of the first argument, b0_2 here and CareerTrack in the
                            // career branch, decides which PanelContent constructor runs. The
                            // argument order must therefore match that constructor.
                            rememberedValue = new PanelContent(firstState, secondState, actionState, lastState, extraState, campus, viewModel, dateStyle, navigator);
                            composer2.g0(rememberedValue);
                        }
                        F8.k_2 function1 = (F8.k_2) rememberedValue;
                        composer2.q(false);
                        // Apart from the composer and the ints 0 and 235, the only non-null
                        // arguments are the combined padding, the spacing and the cached
                        // PanelContent.
                        z6_2.a(null, null, unionBounds, false, spaceVertical, null, null, false, function1, composer2, 0, 235);
                    } else {
                        composer2.P();
                    }
                    return unit;
                }
            case 2:
                {
                    L0.p_2 composer3 = (L0.p_2) obj;
                    if ((((Number) obj2).intValue() & 3) != 2 || !composer3.C()) {
                        h0_2 padding2 = ItemListStyle.padding;
                        h0_2 unionBounds2 = SwipeActionsKt.unionBounds((f0_2) targetValue, padding2, composer3);
                        p0.e_2 arrangement2 = p0.m_2.a;
                        p0.j spaceVertical2 = p0.m_2.g(ItemListStyle.spacing);
                        composer3.W(-1467129739);
                        b0_2 firstState = this.primaryState;
                        boolean changedFirst = composer3.g(firstState);
                        DateStyle dateStyle = (DateStyle) detailsValue;
                        boolean changedTrack = changedFirst | composer3.g(dateStyle) | composer3.i((CareerTrack) itemValue);
                        List list = (List) itemDataValue;
                        boolean changedList = changedTrack | composer3.i(list);
                        boolean changedNavigator = composer3.g(otherState) | changedList | composer3.i((AppNavigator) ownerValue);
                        b0_2 actionState = (b0_2) actionValue;
                        // The inputs checked here are primaryState, the DateStyle, the
                        // CareerTrack, both lists, secondaryState, the AppNavigator, and the
                        // action and extra states.
                        boolean changed2 = changedNavigator | composer3.g(actionState) | composer3.g((b0_2) extraValue) | composer3.i((List) trailingValue);
                        Object rememberedValue = composer3.L();
                        if (changed2 || rememberedValue == empty) {
                            b0_2 secondState = this.secondaryState;
                            AppNavigator navigator = (AppNavigator) ownerValue;
                            CareerTrack careerTrack = (CareerTrack) itemValue;
                            List otherList = (List) trailingValue;
                            b0_2 extraState = (b0_2) extraValue;
                            rememberedValue = new PanelContent(careerTrack, list, otherList, dateStyle, firstState, secondState, navigator, actionState, extraState);
                            composer3.g0(rememberedValue);
                        }
                        F8.k_2 function12 = (F8.k_2) rememberedValue;
                        composer3.q(false);
                        z6_2.a(null, null, unionBounds2, false, spaceVertical2, null, null, false, function12, composer3, 0, 235);
                    } else {
                        composer3.P();
                    }
                    return unit;
                }
            default:
                {
                    L0.p_2 composer4 = (L0.p_2) obj;
                    if ((((Number) obj2).intValue() & 3) != 2 || !composer4.C()) {
                        boolean enabled;
                        // enabled is true only when three things hold: primaryState is false, the
                        // DocumentEntry is non-null with ready set, and
                        // DocumentHelper.matchesQuery accepts the String in secondaryState. For
                        // example, a ready document that matches gives true when primaryState is
                        // false. A true primaryState gives false whatever the document is.
                        if (!(Boolean) state.getValue()) {
                            DocumentEntry documentEntry = (DocumentEntry) targetValue;
                            // A null DocumentEntry is allowed; it just leaves enabled false, and
                            // matchesQuery is not called in that case.
                            if (documentEntry != null && documentEntry.ready) {
                                DocumentHelper documentHelper = DocumentHelper.INSTANCE;
                                if (DocumentHelper.matchesQuery(documentEntry, (String) otherState.getValue())) {
                                    enabled = true;
                                } else {
                                    enabled = false;
                                }
                            } else {
                                enabled = false;
                            }
                        } else {
                            enabled = false;
                        }
                        composer4.W(1476182669);
                        ea.c_2 coroutineScope = (ea.c_2) ownerValue;
                        // A new ActionCoroutine is built only when the scope, the Profile, either
                        // String or the callback changes, or when nothing has been stored yet.
                        boolean changed3 = composer4.i(coroutineScope) | composer4.i((Profile) itemValue) | composer4.g((String) itemDataValue) | composer4.g((String) detailsValue)
                                | composer4.g((F8.k_2) actionValue);
                        Object rememberedValue = composer4.L();
                        if (changed3 || rememberedValue == empty) {
                            String otherText = (String) detailsValue;
                            b0_2 lastState = (b0_2) trailingValue;
                            b0_2 busyState = this.primaryState;
                            b0_2 extraState = (b0_2) extraValue;
                            Profile profile = (Profile) itemValue;
                            String text = (String) itemDataValue;
                            b0_2 secondState = this.secondaryState;
                            F8.k_2 callback = (F8.k_2) actionValue;
                            // primaryState goes in second, as busyState, so the same state feeds
                            // the enabled test and is also handed to the cached action.
                            rememberedValue = new ActionCoroutine(coroutineScope, busyState, extraState, profile, text, otherText, lastState, secondState, callback);
                            composer4.g0(rememberedValue);
                        }
                        F8.a_2 function02 = (F8.a_2) rememberedValue;
                        composer4.q(false);
                        // The enabled result is passed as the third argument. primaryState is
                        // handed again to JourneyScreenContent, together with the int 28.
                        u3_2.o(function02, null, enabled, null, null, null, null, null, null,
                                T0.b_2.c(-35715321, new JourneyScreenContent(state, 28), composer4), composer4, 805306368, 506);
                    } else {
                        composer4.P();
                    }
                    return unit;
                }
        }
    }
}
