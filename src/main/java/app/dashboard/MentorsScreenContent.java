/*
 * Renders one of two scrolling lists through T4_2.a, picked by which constructor built the
 * instance. The first constructor stores a coroutine scope, a FollowupsRepository, a string, a
 * HapticHelper, a snackbar host and a Context in the shared Object fields. The second stores an
 * ActionCallback, a D7.c_2, a MyMentoring, an Instant, a MentorsViewModel and a MentorSearch in
 * those same fields. invoke casts them back according to kind and builds ActivityListContent or
 * MentoringScreenContent only when a composer check returns true or composer.L() returns the empty
 * marker; otherwise it reuses the stored instance.
 */
package app.dashboard;

import A0.d0_2;
import A0.j0_2;
import A0.j1_2;
import A0.s_2;

import app.activities.ActivityListContent;
import app.ai.chat.ChatException;
import app.ai.ui.BorderSpec;
import app.ai.ui.FeedComposables;
import app.ai.ui.HapticHelper;
import app.display.ActionCallback;
import app.feature.Navigator;
import app.ui.MentoringScreenContent;

import android.content.Context;

import com.fenlelix.onecareer.feature.mentors.MentorSearch;
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel;
import com.fenlelix.onecareer.feature.mentors.MyMentoring;

import e0.m0_2;
import e0.o0_2;

import java.time.Instant;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui3.r3_2;

import alumni.ui2.T4_2;

import w0.e5_2;

/**
 * Screen content; {@code kind} 0 shows the follow-ups list, 1 the mentoring list.
 */
public final class MentorsScreenContent implements Function2 {
    /**
     * Sets kind to 0. The p9.c_2 scope, repository, string, helper, snackbar host and Context go
     * into source, payload, extra, host, detail and subject, which the follow-ups branch casts
     * back to exactly these types.
     */
    public MentorsScreenContent(m0_2 navController, j0_2 mentorsFlow, p9.c_2 source, FollowupsRepository payload, String extra, Navigator scope, HapticHelper host, e5_2 detail, Context subject, j0_2 searchFlow, j0_2 mentoringFlow, j0_2 sessionFlow, j0_2 statusFlow, j0_2 errorFlow) {
        this.kind = 0;
        this.navController = navController;
        this.mentorsFlow = mentorsFlow;
        this.source = source;
        this.payload = payload;
        this.extra = extra;
        this.scope = scope;
        this.host = host;
        this.detail = detail;
        this.subject = subject;
        this.searchFlow = searchFlow;
        this.mentoringFlow = mentoringFlow;
        this.sessionFlow = sessionFlow;
        this.statusFlow = statusFlow;
        this.errorFlow = errorFlow;
    }

    /**
     * Sets kind to 1. Here source, payload, extra, host, detail and subject hold the
     * ActionCallback, D7.c_2, MyMentoring, Instant, MentorsViewModel and MentorSearch that the
     * default branch casts to.
     */
    public MentorsScreenContent(m0_2 navController, j0_2 mentorsFlow, ActionCallback source, D7.c_2 payload, j0_2 searchFlow, MyMentoring extra, Instant host, j0_2 mentoringFlow, MentorsViewModel detail, MentorSearch subject, j0_2 sessionFlow, j0_2 statusFlow, Navigator scope, j0_2 errorFlow) {
        this.kind = 1;
        this.navController = navController;
        this.mentorsFlow = mentorsFlow;
        this.source = source;
        this.payload = payload;
        this.searchFlow = searchFlow;
        this.extra = extra;
        this.host = host;
        this.mentoringFlow = mentoringFlow;
        this.detail = detail;
        this.subject = subject;
        this.sessionFlow = sessionFlow;
        this.statusFlow = statusFlow;
        this.scope = scope;
        this.errorFlow = errorFlow;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        // Compared by identity with the value returned by composer.L() to detect that nothing has
        // been stored yet.
        d0_2 emptyMarker = A0.n_2.a;
        Navigator navigator = this.scope;
        j1_2 mentoringState = this.mentoringFlow;
        j1_2 searchState = this.searchFlow;
        Object sourceValue = this.source;
        m0_2 padding = this.navController;
        Object detailValue = this.detail;
        Object extraValue = this.extra;
        Object payloadValue = this.payload;
        Object subjectValue = this.subject;
        Object hostValue = this.host;
        switch (kind) {
            case 0:
                {
                    s_2 composer = (s_2) p1;
                    // Only the low two bits of p2 are tested. With p2 = 6, 6 & 3 = 2, so if
                    // composer.C() is also true, only composer.P() runs and nothing is built. With
                    // p2 = 7, 7 & 3 = 3, so content is always built.
                    if ((((Number) p2).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // The list is read from searchFlow and the error from mentoringFlow, so
                        // each must hold that type; any other value would throw ClassCastException
                        // at the cast.
                        List value = (List) searchState.getValue();
                        // Nothing loaded and no error yet: show the progress indicator.
                        if (value == null && (ChatException) mentoringState.getValue() == null) {
                            composer.W(1802392481);
                            r3_2.e(null, 0, false, composer, 0, 7);
                            composer.q(false);
                        } else {
                            composer.W(1802397364);
                            // Padding comes from navController with the Outer border inset, and
                            // the gap between rows from BorderSpec.Divider.
                            o0_2 contentPadding = FeedComposables.addInsets(padding, BorderSpec.Outer, composer);
                            e0.e_2 arrangement = e0.m_2.a;
                            e0.j spacing = e0.m_2.g(BorderSpec.Divider);
                            composer.W(1802400960);
                            // The non-short-circuit | makes every composer.g and composer.i call
                            // run on each pass, even after one returns true. The list value itself
                            // is among the checked inputs.
                            boolean changed = composer.g(mentorsFlow) | composer.i(value);
                            p9.c_2 coroutineScope = (p9.c_2) sourceValue;
                            boolean scopeChanged = changed | composer.i(coroutineScope);
                            FollowupsRepository followupsRepository = (FollowupsRepository) payloadValue;
                            boolean repositoryChanged = scopeChanged | composer.i(followupsRepository) | composer.g((String) extraValue);
                            // mentorsFlow is the only flow that is checked. searchFlow,
                            // mentoringFlow, sessionFlow, statusFlow and errorFlow go into
                            // ActivityListContent without a check of their own.
                            boolean invalid = composer.i(navigator) | repositoryChanged | composer.g((HapticHelper) hostValue) | composer.g((e5_2) detailValue) | composer.i((Context) subjectValue);
                            Object rememberedValue = composer.L();
                            if (invalid || rememberedValue == emptyMarker) {
                                Navigator navigator1 = scope;
                                HapticHelper mentoring = (HapticHelper) hostValue;
                                String str = (String) extraValue;
                                e5_2 snackbarHost = (e5_2) detailValue;
                                Context context = (Context) subjectValue;
                                // The list read above is captured when this is built, so the
                                // stored content keeps that list until it is rebuilt.
                                rememberedValue = new ActivityListContent(value, mentorsFlow, coroutineScope, followupsRepository, mentoringFlow, sessionFlow, searchFlow, statusFlow, errorFlow, str, navigator1, mentoring, snackbarHost, context);
                                composer.g0(rememberedValue);
                            }
                            Function1 content = (Function1) rememberedValue;
                            // Closes the group opened by W(1802400960); the composer.q(false)
                            // after T4_2.a closes the one opened by W(1802397364), so each W is
                            // paired with one q(false).
                            composer.q(false);
                            T4_2.a(null, null, contentPadding, false, spacing, null, null, false, content, composer, 24576, 235);
                            composer.q(false);
                        }
                    }
                    return unit;
                }
            // Reached for kind 1. Unlike the follow-ups branch, it shows no loading indicator, and
            // rows are separated by BorderSpec.Inner instead of Divider.
            default:
                {
                    s_2 composer2 = (s_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer2.C()) {
                        composer2.P();
                    } else {
                        o0_2 contentPadding2 = FeedComposables.addInsets(padding, BorderSpec.Outer, composer2);
                        e0.e_2 arrangement2 = e0.m_2.a;
                        e0.j spacing2 = e0.m_2.g(BorderSpec.Inner);
                        composer2.W(-214556212);
                        j0_2 mentors = mentorsFlow;
                        boolean mentorsChanged = composer2.g(mentors);
                        ActionCallback callback = (ActionCallback) sourceValue;
                        boolean changed3 = mentorsChanged | composer2.g(callback) | composer2.i((D7.c_2) payloadValue);
                        boolean searchChanged = composer2.g(searchState) | changed3;
                        MyMentoring mentoring2 = (MyMentoring) extraValue;
                        boolean mentoringChanged = searchChanged | composer2.i(mentoring2) | composer2.i((Instant) hostValue);
                        boolean stateChanged = composer2.g(mentoringState) | mentoringChanged;
                        MentorsViewModel mentorsViewModel = (MentorsViewModel) detailValue;
                        // The checks here cover mentorsFlow, searchFlow, mentoringFlow,
                        // sessionFlow and statusFlow, plus every cast object and the navigator.
                        // errorFlow goes into MentoringScreenContent without a check.
                        boolean modelChanged = stateChanged | composer2.i(mentorsViewModel) | composer2.i((MentorSearch) subjectValue) | composer2.g(sessionFlow) | composer2.g(statusFlow);
                        boolean invalid2 = composer2.i(navigator) | modelChanged;
                        Object rememberedValue2 = composer2.L();
                        if (invalid2 || rememberedValue2 == emptyMarker) {
                            D7.c_2 items = (D7.c_2) payloadValue;
                            MentorSearch mentorSearch = (MentorSearch) subjectValue;
                            Navigator navigator2 = scope;
                            Instant instant = (Instant) hostValue;
                            rememberedValue2 = new MentoringScreenContent(mentors, searchFlow, mentoringFlow, sessionFlow, errorFlow, statusFlow, items, callback, navigator2, mentorSearch, mentorsViewModel, mentoring2, instant);
                            composer2.g0(rememberedValue2);
                        }
                        Function1 content2 = (Function1) rememberedValue2;
                        // Closes the W(-214556212) group; this branch opens no outer group, so no
                        // second q(false) follows T4_2.a.
                        composer2.q(false);
                        T4_2.a(null, null, contentPadding2, false, spacing2, null, null, false, content2, composer2, 24576, 235);
                    }
                    return unit;
                }
        }
    }

    /**
     * Set only by the constructors, to 0 or 1, and it decides which casts invoke applies to the
     * Object fields below.
     */
    public final int kind;
    public final m0_2 navController;
    public final j0_2 mentorsFlow;
    /**
     * Typed as Object because each constructor stores a different type here; kind tells invoke
     * which cast is valid.
     */
    public final Object source;
    public final Object payload;
    public final j0_2 searchFlow;
    public final Object extra;
    public final Object host;
    public final j0_2 mentoringFlow;
    public final Object detail;
    public final Object subject;
    public final j0_2 sessionFlow;
    public final j0_2 statusFlow;
    public final Navigator scope;
    public final j0_2 errorFlow;
}
