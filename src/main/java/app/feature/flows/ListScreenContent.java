/*
 * Renders one of three list bodies chosen by kind. Each constructor fixes kind and fills the same
 * fields, so the Object fields hold a different type for each kind, and invoke casts them back
 * according to kind. When rendering, invoke builds or reuses a content object (FollowupListContent
 * or ListItemsContent) keyed on its inputs, then passes it to z6_2.a together with padding from
 * unionBounds and spacing from ItemListStyle. Kinds 0 and 2 read a list from stateB, and a null
 * list sends them to T_2.j instead.
 */
package app.feature.flows;

import B0.i0_2;

import C4.T_2;

import F8.k_2;
import F8.n_2;

import H0.k6_2;

import H4.z6_2;

import L0.V_2;
import L0.b0_2;
import L0.p_2;

import V0.s_2;

import android.content.Context;

import app.actions2.ActionHandler;
import app.actions2.ItemListStyle;
import app.actions2.SwipeActionsKt;
import app.money.DateFormat;
import app.errors.ErrorState;
import app.followups.FollowupListContent;
import app.lists.ListItemsContent;
import app.navigation.AppNavigator;
import app.resumes.ResumeItem;
import app.sorting.SortKeySelectors;

import com.fenlelix.onecareer.feature.mentors.MentorRepository;
import com.fenlelix.onecareer.feature.mentors.MentorSearch;
import com.fenlelix.onecareer.feature.mentors.MyMentoring;
import com.fenlelix.onecareer.feature.resumes.ResumeRepository;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import p0.e_2;
import p0.f0_2;
import p0.h0_2;

/** Lazy list screen body; kind 0 shows follow-ups, 1 mentors, 2 resumes. */
public final class ListScreenContent implements n_2 {
    /**
     * Set only by the chosen constructor and never changed. invoke treats any value other than 0
     * and 1 as the resume branch.
     */
    public final int kind;
    public final f0_2 themeProvider;
    public final b0_2 stateA;
    public final b0_2 stateB;
    public final b0_2 stateC;
    public final b0_2 stateD;
    public final b0_2 stateE;
    public final AppNavigator dispatcher;
    public final b0_2 stateF;
    /**
     * The Object fields scope, flowHandler, query, client, store and context depend on kind. For
     * kind 0 they hold ea.c_2, FollowupRepository, String, ActionHandler, k6_2 and Context. For
     * kind 1 they hold DateFormat, s8.b_2, MyMentoring, Instant, MentorRepository and
     * MentorSearch. For kind 2 they hold ea.c_2, ResumeRepository, DateFormat, ActionHandler, k6_2
     * and s_2.
     */
    public final Object scope;
    public final Object flowHandler;
    public final Object query;
    public final Object client;
    public final Object store;
    public final Object context;

    /**
     * Sets kind 0. stateB must hold a List or null, and stateC an ErrorState or null, because
     * invoke casts their values to those types.
     */
    public ListScreenContent(f0_2 themeProvider, b0_2 stateA, ea.c_2 scope, FollowupRepository flowHandler, String query, AppNavigator dispatcher, ActionHandler client, k6_2 store, Context context, b0_2 stateB, b0_2 stateC, b0_2 stateD, b0_2 stateE, b0_2 stateF) {
        this.kind = 0;
        this.themeProvider = themeProvider;
        this.stateA = stateA;
        this.scope = scope;
        this.flowHandler = flowHandler;
        this.query = query;
        this.dispatcher = dispatcher;
        this.client = client;
        this.store = store;
        this.context = context;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
    }

    /**
     * Sets kind 1. This branch never reads stateB's value directly, and the states are only
     * checked and forwarded to ListItemsContent.
     */
    public ListScreenContent(f0_2 themeProvider, b0_2 stateA, DateFormat dateFormat, s8.b_2 chipList, b0_2 stateB, MyMentoring mentoring, Instant timestamp, b0_2 stateC, MentorRepository store, MentorSearch search, b0_2 stateD, b0_2 stateE, AppNavigator navController, b0_2 stateF) {
        this.kind = 1;
        this.themeProvider = themeProvider;
        this.stateA = stateA;
        this.scope = dateFormat;
        this.flowHandler = chipList;
        this.stateB = stateB;
        this.query = mentoring;
        this.client = timestamp;
        this.stateC = stateC;
        this.store = store;
        this.context = search;
        this.stateD = stateD;
        this.stateE = stateE;
        this.dispatcher = navController;
        this.stateF = stateF;
    }

    /**
     * Sets kind 2. stateB must hold a List whose elements are ResumeItem, or null, because invoke
     * casts every element. context is the s_2 whose contains check hides resumes by id.
     */
    public ListScreenContent(f0_2 themeProvider, ea.c_2 scope, ResumeRepository repository, AppNavigator dispatcher, b0_2 stateA, ActionHandler client, k6_2 store, DateFormat dateFormat, b0_2 stateB, s_2 context, b0_2 stateC, b0_2 stateD, b0_2 stateE, b0_2 stateF) {
        this.kind = 2;
        this.themeProvider = themeProvider;
        this.scope = scope;
        this.flowHandler = repository;
        this.dispatcher = dispatcher;
        this.stateA = stateA;
        this.client = client;
        this.store = store;
        this.query = dateFormat;
        this.stateB = stateB;
        this.context = context;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
    }

    /**
     * composerArg must be a p_2 and changedArg a Number. In every branch, when the low two bits of
     * changedArg equal 2 and composer.C() returns true, only composer.P() runs. Otherwise the
     * content is emitted. Unit is returned either way.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        b0_2 mutableState = this.stateC;
        b0_2 mutableState2 = this.stateA;
        Unit unit = Unit.INSTANCE;
        // Compared by identity with the value from composer.L(). When the two match, a new content
        // object is built and passed to composer.g0 even if no input flag is set.
        V_2 emptyMarker = L0.l_2.a;
        AppNavigator navController = this.dispatcher;
        Object scopeArg = this.scope;
        f0_2 dataState = this.themeProvider;
        b0_2 objectStateB = this.stateB;
        Object queryArg = this.query;
        Object storeArg = this.store;
        Object handlerArg = this.flowHandler;
        Object clientArg = this.client;
        Object contextArg = this.context;
        switch (i) {
            case 0: {
                p_2 composer = (p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.C()) {
                    List list = (List) objectStateB.getValue();
                    // T_2.j runs only when both the list and the error are null. If there is an
                    // error but no list, the list branch still runs, and FollowupListContent is
                    // built with a null list.
                    if (list == null && ((ErrorState) mutableState.getValue()) == null) {
                        composer.W(1802392481);
                        T_2.j(null, 0, false, composer, 0, 7);
                        composer.q(false);
                    } else {
                        composer.W(1802397364);
                        h0_2 boxMeasure = SwipeActionsKt.unionBounds(dataState, ItemListStyle.screenPadding, composer);
                        e_2 alignment = p0.m_2.a;
                        p0.j alignment2 = p0.m_2.g(ItemListStyle.itemSpacing);
                        composer.W(1802400960);
                        // The flags are combined with the non-short-circuit |, so every g and i
                        // call runs on each pass. Their number and order therefore never depend on
                        // earlier results.
                        boolean listChanged = composer.g(mutableState2) | composer.i(list);
                        ea.c_2 coroutineScope = (ea.c_2) scopeArg;
                        boolean scopeChanged = listChanged | composer.i(coroutineScope);
                        FollowupRepository followupRepository = (FollowupRepository) handlerArg;
                        // stateD, stateE, stateF and stateB are passed to FollowupListContent but
                        // are not among the checked values. Only the flags and the marker decide
                        // whether a new object replaces the one from composer.L().
                        boolean inputsChanged = scopeChanged | composer.i(followupRepository) | composer.g((String) queryArg) | composer.i(navController) | composer.g((ActionHandler) clientArg) | composer.g((k6_2) storeArg) | composer.i((Context) contextArg);
                        Object internal = composer.L();
                        if (inputsChanged || internal == emptyMarker) {
                            internal = new FollowupListContent(list, mutableState2, coroutineScope, followupRepository, mutableState, this.stateD, objectStateB, this.stateE, this.stateF, (String) queryArg, navController, (ActionHandler) clientArg, (k6_2) storeArg, (Context) contextArg);
                            composer.g0(internal);
                        }
                        k_2 content = (k_2) internal;
                        composer.q(false);
                        z6_2.a(null, null, boxMeasure, false, alignment2, null, null, false, content, composer, 0, 235);
                        // This q(false) closes the outer W call of the list branch, and the
                        // earlier q(false) closes the inner one. The empty branch has its own
                        // single W and q pair.
                        composer.q(false);
                    }
                } else {
                    composer.P();
                }
                return unit;
            }
            case 1: {
                p_2 composer = (p_2) composerArg;
                // Kind 1 has no empty-list branch and always reaches z6_2.a. It uses
                // ItemListStyle.sectionSpacing where kinds 0 and 2 use itemSpacing.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.C()) {
                    h0_2 boxMeasure = SwipeActionsKt.unionBounds(dataState, ItemListStyle.screenPadding, composer);
                    e_2 alignment = p0.m_2.a;
                    p0.j alignment2 = p0.m_2.g(ItemListStyle.sectionSpacing);
                    composer.W(-214554068);
                    boolean stateChanged = composer.g(mutableState2) | composer.g((DateFormat) scopeArg);
                    boolean listChanged = composer.i((s8.b_2) handlerArg) | stateChanged | composer.g(objectStateB);
                    boolean mentoringChanged = composer.i((MyMentoring) queryArg) | listChanged | composer.i((Instant) clientArg);
                    boolean searchStateChanged = composer.g(mutableState) | mentoringChanged;
                    MentorRepository mentorRepository = (MentorRepository) storeArg;
                    // Twelve values are checked here. stateF is passed to ListItemsContent without
                    // being checked, so a new stateF alone does not cause a rebuild.
                    boolean inputsChanged = searchStateChanged | composer.i(mentorRepository) | composer.i((MentorSearch) contextArg) | composer.g(this.stateD) | composer.g(this.stateE) | composer.i(navController);
                    Object internal = composer.L();
                    if (inputsChanged || internal == emptyMarker) {
                        b0_2 objectState = this.stateD;
                        b0_2 mutableState3 = this.stateE;
                        s8.b_2 chipList = (s8.b_2) handlerArg;
                        MentorSearch mentorSearch = (MentorSearch) contextArg;
                        AppNavigator navigator = this.dispatcher;
                        b0_2 mutableState4 = this.stateB;
                        Instant instant = (Instant) clientArg;
                        b0_2 mutableState5 = this.stateF;
                        MyMentoring myMentoring = (MyMentoring) queryArg;
                        internal = new ListItemsContent(mutableState2, mutableState4, mutableState, objectState, mutableState5, mutableState3, mentorSearch, mentorRepository, myMentoring, instant, (DateFormat) scopeArg, chipList, navigator);
                        composer.g0(internal);
                    }
                    k_2 content = (k_2) internal;
                    // Kind 1 has only this one q(false), which matches its single W call, because
                    // there is no outer W and q pair as in the other kinds.
                    composer.q(false);
                    z6_2.a(null, null, boxMeasure, false, alignment2, null, null, false, content, composer, 0, 235);
                } else {
                    composer.P();
                }
                return unit;
            }
            default: {
                p_2 composer = (p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.C()) {
                    List list2 = (List) objectStateB.getValue();
                    List sortedList;
                    // A new filtered list is built on every pass through this branch. For example,
                    // ids [a, b, c] with contains true only for b leave [a, c], which is then
                    // handed to r8.m_2.i0 with a SortKeySelectors(1) wrapped in i0_2(16, ...).
                    if (list2 != null) {
                        // Drop resumes whose id is in the hidden set, then sort the rest.
                        Iterable iterable = (Iterable) list2;
                        ArrayList arrayList = new ArrayList();
                        for (Object item : iterable) {
                            String str = ((ResumeItem) item).id;
                            // Every element is cast to ResumeItem, so a list holding another type
                            // fails here. A null id is still passed to contains.
                            if (!((s_2) contextArg).contains(str)) {
                                arrayList.add(item);
                            }
                        }
                        SortKeySelectors sortKey = new SortKeySelectors(1);
                        sortedList = r8.m_2.i0(arrayList, new i0_2(16, sortKey));
                    } else {
                        sortedList = null;
                    }
                    // sortedList is null only when stateB holds null. An empty list, or a list
                    // where every id is hidden, still takes the list branch with an empty list.
                    if (sortedList == null) {
                        composer.W(-1220816449);
                        T_2.j(null, 0, false, composer, 0, 7);
                    } else {
                        composer.W(-1220812289);
                        h0_2 boxMeasure = SwipeActionsKt.unionBounds(dataState, ItemListStyle.screenPadding, composer);
                        e_2 alignment = p0.m_2.a;
                        p0.j alignment2 = p0.m_2.g(ItemListStyle.itemSpacing);
                        composer.W(-1220808693);
                        // Eight values are checked, and the source list is represented by the
                        // freshly built sortedList. hiddenIds, stateB and stateC through stateF
                        // reach ListItemsContent without a check of their own.
                        boolean listChanged = composer.i(sortedList) | composer.i((ea.c_2) scopeArg) | composer.i((ResumeRepository) handlerArg);
                        boolean navigatorChanged = composer.i(navController) | listChanged;
                        boolean stateChanged = composer.g(mutableState2) | navigatorChanged | composer.g((ActionHandler) clientArg) | composer.g((k6_2) storeArg);
                        DateFormat dateFormat = (DateFormat) queryArg;
                        boolean inputsChanged = stateChanged | composer.g(dateFormat);
                        Object internal = composer.L();
                        if (inputsChanged || internal == emptyMarker) {
                            k6_2 snackbarHostState = (k6_2) storeArg;
                            s_2 hiddenIds = (s_2) contextArg;
                            b0_2 mutableState6 = this.stateC;
                            ResumeRepository resumeRepository = (ResumeRepository) handlerArg;
                            b0_2 mutableState7 = this.stateD;
                            b0_2 mutableState8 = this.stateE;
                            AppNavigator navigator = this.dispatcher;
                            b0_2 mutableState9 = this.stateA;
                            ActionHandler actionHandler = (ActionHandler) clientArg;
                            b0_2 mutableState10 = this.stateF;
                            internal = new ListItemsContent(sortedList, mutableState6, (ea.c_2) scopeArg, resumeRepository, mutableState7, mutableState8, navigator, mutableState9, actionHandler, snackbarHostState, hiddenIds, dateFormat, mutableState10);
                            composer.g0(internal);
                        }
                        k_2 content = (k_2) internal;
                        composer.q(false);
                        z6_2.a(null, null, boxMeasure, false, alignment2, null, null, false, content, composer, 0, 235);
                    }
                    // Runs after both branches and closes whichever of the two W calls before the
                    // if was made, so the empty branch and the list branch each end with one outer
                    // q(false).
                    composer.q(false);
                } else {
                    composer.P();
                }
                return unit;
            }
        }
    }
}
