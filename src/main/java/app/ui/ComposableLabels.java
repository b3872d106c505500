/*
 * Supplies small UI pieces selected by an integer index. Each shared constant wraps one index, and
 * invoke switches on it to either pass a fixed English label to T5_2.b or pass an icon to t2_2.a,
 * using composerRef as the s_2 for that call. Three cases build their icon from path data on first
 * use and keep it in a static field of another class, so later calls skip the build. Every case
 * applies the same guard on the low two bits of changed before emitting anything, and every path
 * returns D_2.a.
 */
package app.ui;

import A0.i1;
import A0.s_2;
import B7.D_2;
import Q7.n_2;
import T0.S_2;
import T0.u_2;
import Z0.G_2;
import Z0.e_2;
import Z0.f_2;
import app.image.J4_2;
import s0.a_2;
import app.learn.Q_2;
import app.learn.Y4;
import app.learn.m0_2;
import app.learn.p0_2;
import w0.T5_2;
import w0.t2_2;

/**
 * Instances carry only the final index, so apart from the cached icons held in other classes, the
 * result of invoke depends solely on index and the two arguments it receives.
 */
public final class ComposableLabels implements n_2 {

    /**
     * Constants are declared alphabetically rather than by index. The index values 0 through 29
     * each appear exactly once, and each must match its case label in invoke.
     */
    public static final ComposableLabels ALL_JOBS = new ComposableLabels(3);

    /**
     * Indices 7 to 10 all render the same text "Any". No equals is defined here, so these four
     * constants still compare unequal to one another.
     */
    public static final ComposableLabels ANY_OPTION_1 = new ComposableLabels(7);

    public static final ComposableLabels ANY_OPTION_2 = new ComposableLabels(8);

    public static final ComposableLabels ANY_OPTION_3 = new ComposableLabels(9);

    public static final ComposableLabels ANY_OPTION_4 = new ComposableLabels(10);

    public static final ComposableLabels CALL_IN_APP = new ComposableLabels(14);

    /**
     * Index 26 renders the icon built under the name "Outlined.CompareArrows" and cached in Q_2.a,
     * not a text label.
     */
    public static final ComposableLabels COMPARE_ARROWS_ICON = new ComposableLabels(26);

    /**
     * Index 24 renders the icon built under the name "Outlined.Event" and cached in m0_2.a.
     */
    public static final ComposableLabels EVENT_ICON = new ComposableLabels(24);

    /**
     * Produces the same output as FEEDBACK_TO_CANDIDATE (index 19), because cases 19 and 28 pass
     * the same string.
     */
    public static final ComposableLabels FEEDBACK_2 = new ComposableLabels(28);

    public static final ComposableLabels FEEDBACK_TO_CANDIDATE = new ComposableLabels(19);

    /**
     * Index 13 passes p0_2.a() to t2_2.a on every call; nothing is cached in this class for it.
     */
    public static final ComposableLabels ICON_13 = new ComposableLabels(13);

    /**
     * Index 16 passes J4_2.a() to t2_2.a on every call, with the same trailing arguments as index
     * 13.
     */
    public static final ComposableLabels ICON_16 = new ComposableLabels(16);

    public static final ComposableLabels JOB_TITLE = new ComposableLabels(2);

    public static final ComposableLabels MESSAGE = new ComposableLabels(20);

    /**
     * Produces the same "Message" text as MESSAGE (index 20).
     */
    public static final ComposableLabels MESSAGE_2 = new ComposableLabels(21);

    /**
     * Index 22 renders the icon built under the name "Outlined.Message" and cached in Y4.a.
     */
    public static final ComposableLabels MESSAGE_ICON = new ComposableLabels(22);

    public static final ComposableLabels MESSAGE_TO_CANDIDATE = new ComposableLabels(17);

    public static final ComposableLabels MESSAGE_TO_CANDIDATES = new ComposableLabels(12);

    public static final ComposableLabels NAME = new ComposableLabels(4);

    /**
     * Index 29 has no case label of its own; it reaches the default branch, which also catches any
     * index outside 0 to 28.
     */
    public static final ComposableLabels NO_COMMON_STAGE = new ComposableLabels(29);

    public static final ComposableLabels NO_MANUAL_MOVES = new ComposableLabels(15);

    public static final ComposableLabels OC_COMPARE = new ComposableLabels(25);

    public static final ComposableLabels PERCENTILE = new ComposableLabels(6);

    public static final ComposableLabels REASON = new ComposableLabels(18);

    /**
     * Produces the same "Reason (internal, required)" text as REASON (index 18).
     */
    public static final ComposableLabels REASON_2 = new ComposableLabels(27);

    public static final ComposableLabels REPLY = new ComposableLabels(0);

    public static final ComposableLabels SCHEDULE = new ComposableLabels(23);

    public static final ComposableLabels SCORE = new ComposableLabels(5);

    public static final ComposableLabels STATUS = new ComposableLabels(11);

    public static final ComposableLabels WORK_EMAIL = new ComposableLabels(1);

    /**
     * Selects the switch case in invoke. It is read on every call and never changes after
     * construction.
     */
    public final int index;

    /**
     * Accepts any int with no range check. For example, new ComposableLabels(42) or new
     * ComposableLabels(-1) renders the default text "No common stage for this selection".
     */
    public ComposableLabels(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerRef, Object changed) {
        // Read once up front so that every case returns the same object.
        D_2 unit = D_2.a;
        // Adding a label needs both a constant with a fresh index and a matching case here.
        // Without the case, the new index falls through to default and shows the "No common stage"
        // text.
        switch (index) {

            case 0:
                s_2 replyIcon = (s_2) composerRef;
                // The guard masks changed down to its low two bits. It only consults C() when they
                // equal 2, because && skips the call otherwise. For example, changed = 6 gives 6 &
                // 3 = 2, so C() decides between P() and emitting. changed = 7 gives 3 and changed
                // = 0 gives 0, so the text is emitted without calling C().
                if ((((Number) changed).intValue() & 3) == 2 && replyIcon.C()) {
                    replyIcon.P();
                } else {
                    // Passes the fixed string with the other parameters at null, zero or false.
                    // The same argument list, apart from the string and the s_2, is repeated in
                    // every text case below, so a change to one call usually belongs in all of
                    // them.
                    T5_2.b("Reply", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, replyIcon, 6, 0, 131070);
                }
                return unit;


            case 1:
                s_2 email = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && email.C()) {
                    email.P();
                } else {
                    T5_2.b("Work email", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, email, 6, 0, 131070);
                }
                return unit;


            case 2:
                s_2 jobTitle = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && jobTitle.C()) {
                    jobTitle.P();
                } else {
                    T5_2.b("Job title (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, jobTitle, 6, 0, 131070);
                }
                return unit;


            case 3:
                s_2 allJobs = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && allJobs.C()) {
                    allJobs.P();
                } else {
                    T5_2.b("All jobs", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, allJobs, 6, 0, 131070);
                }
                return unit;


            case 4:
                s_2 name = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && name.C()) {
                    name.P();
                } else {
                    T5_2.b("Name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, name, 6, 0, 131070);
                }
                return unit;


            case 5:
                s_2 score = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && score.C()) {
                    score.P();
                } else {
                    // The string ends in a literal percent sign. This method passes it as given,
                    // with no formatting step of its own.
                    T5_2.b("Score ≥ %", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, score, 6, 0, 131070);
                }
                return unit;


            case 6:
                s_2 percentile = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && percentile.C()) {
                    percentile.P();
                } else {
                    T5_2.b("Percentile ≥", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, percentile, 6, 0, 131070);
                }
                return unit;


            case 7:
                s_2 option1 = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && option1.C()) {
                    option1.P();
                } else {
                    // Cases 7 through 10 pass identical arguments apart from the s_2, so all four
                    // constants produce the same output.
                    T5_2.b("Any", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, option1, 6, 0, 131070);
                }
                return unit;


            case 8:
                s_2 option2 = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && option2.C()) {
                    option2.P();
                } else {
                    T5_2.b("Any", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, option2, 6, 0, 131070);
                }
                return unit;


            case 9:
                s_2 option3 = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && option3.C()) {
                    option3.P();
                } else {
                    T5_2.b("Any", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, option3, 6, 0, 131070);
                }
                return unit;


            case 10:
                s_2 option4 = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && option4.C()) {
                    option4.P();
                } else {
                    T5_2.b("Any", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, option4, 6, 0, 131070);
                }
                return unit;


            case 11:
                s_2 status = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && status.C()) {
                    status.P();
                } else {
                    T5_2.b("Status", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, status, 6, 0, 131070);
                }
                return unit;


            case 12:
                s_2 messageToCandidates = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && messageToCandidates.C()) {
                    messageToCandidates.P();
                } else {
                    T5_2.b("Message to candidates (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, messageToCandidates, 6, 0, 131070);
                }
                return unit;


            case 13:
                s_2 icon13 = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && icon13.C()) {
                    icon13.P();
                } else {
                    // Unlike cases 22, 24 and 26, this case keeps no cache in this method;
                    // p0_2.a() is called again on every emitting call.
                    t2_2.a(p0_2.a(), null, null, 0L, icon13, 48, 12);
                }
                return unit;


            case 14:
                s_2 callInApp = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && callInApp.C()) {
                    callInApp.P();
                } else {
                    T5_2.b("Call in-app", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, callInApp, 6, 0, 131070);
                }
                return unit;


            case 15:
                s_2 noManualMoves = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && noManualMoves.C()) {
                    noManualMoves.P();
                } else {
                    T5_2.b("No manual moves from here", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, noManualMoves, 6, 0, 131070);
                }
                return unit;


            case 16:
                s_2 icon16 = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && icon16.C()) {
                    icon16.P();
                } else {
                    // Same shape as case 13, but the icon comes from J4_2.a().
                    t2_2.a(J4_2.a(), null, null, 0L, icon16, 48, 12);
                }
                return unit;


            case 17:
                s_2 messageToCandidate = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && messageToCandidate.C()) {
                    messageToCandidate.P();
                } else {
                    T5_2.b("Message to the candidate (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, messageToCandidate, 6, 0, 131070);
                }
                return unit;


            case 18:
                s_2 reason = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && reason.C()) {
                    reason.P();
                } else {
                    // Identical to case 27 apart from the s_2 variable.
                    T5_2.b("Reason (internal, required)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, reason, 6, 0, 131070);
                }
                return unit;


            case 19:
                s_2 feedbackToCandidate = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && feedbackToCandidate.C()) {
                    feedbackToCandidate.P();
                } else {
                    // Identical to case 28 apart from the s_2 variable.
                    T5_2.b("Feedback to the candidate (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, feedbackToCandidate, 6, 0, 131070);
                }
                return unit;


            case 20:
                s_2 message = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && message.C()) {
                    message.P();
                } else {
                    T5_2.b("Message", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, message, 6, 0, 131070);
                }
                return unit;


            case 21:
                s_2 message2 = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && message2.C()) {
                    message2.P();
                } else {
                    // Emits the same "Message" text as case 20.
                    T5_2.b("Message", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, message2, 6, 0, 131070);
                }
                return unit;


            case 22:
                s_2 messageIcon = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && messageIcon.C()) {
                    messageIcon.P();
                } else {
                    // Reads the static cache first. Y4.a lives in another class, so a value stored
                    // there by any caller, here or elsewhere, makes this call skip the whole path
                    // build below and use that value.
                    f_2 icon = Y4.a;
                    // Build the vector once and cache it for later compositions.
                    if (icon == null) {
                        // The builder is given the name "Outlined.Message" and four 24.0F values;
                        // the remaining constructor arguments are fixed constants.
                        e_2 builder = new e_2("Outlined.Message", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = G_2.a;
                        S_2 fill = new S_2(u_2.b);
                        // Every path call from here until e_2.a feeds path.M, which is handed to
                        // the builder together with fill in a single step.
                        i1 path = new i1(6, (byte) 0);
                        path.p(4.0F, 4.0F);
                        path.m(16.0F);
                        path.x(12.0F);
                        path.n(5.17F, 16.0F);
                        path.n(4.0F, 17.17F);
                        path.n(4.0F, 4.0F);
                        path.q(0.0F, -2.0F);
                        path.j(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                        path.n(2.0F, 22.0F);
                        path.o(4.0F, -4.0F);
                        path.m(14.0F);
                        path.j(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.n(22.0F, 4.0F);
                        path.j(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        a_2.u(path, 4.0F, 2.0F, 6.0F, 12.0F);
                        path.m(12.0F);
                        path.x(2.0F);
                        path.n(6.0F, 14.0F);
                        path.x(-2.0F);
                        path.f();
                        path.p(6.0F, 9.0F);
                        path.m(12.0F);
                        path.x(2.0F);
                        a_2.s(path, 6.0F, 11.0F, 6.0F, 9.0F);
                        a_2.v(path, 6.0F, 6.0F, 12.0F, 2.0F);
                        a_2.s(path, 6.0F, 8.0F, 6.0F, 6.0F);
                        // Hands path.M and fill to the builder only after all the path calls above
                        // have run.
                        e_2.a(builder, path.M, fill);
                        // The chained assignment stores the built result in Y4.a and in the local
                        // icon at once. This call therefore draws the same value that later calls
                        // will find in the cache.
                        icon = Y4.a = builder.b();
                    }
                    // Reached on both the first-build call and the cached calls, with the same
                    // trailing arguments as the other icon cases.
                    t2_2.a(icon, null, null, 0L, messageIcon, 48, 12);
                }
                return unit;


            case 23:
                s_2 schedule = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && schedule.C()) {
                    schedule.P();
                } else {
                    T5_2.b("Schedule", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, schedule, 6, 0, 131070);
                }
                return unit;


            case 24:
                s_2 eventIcon = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && eventIcon.C()) {
                    eventIcon.P();
                } else {
                    // Same first-use pattern as case 22, but the cache field is m0_2.a and the
                    // builder is named "Outlined.Event".
                    f_2 icon = m0_2.a;
                    // Build the vector once and cache it for later compositions.
                    if (icon == null) {
                        e_2 builder = new e_2("Outlined.Event", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = G_2.a;
                        S_2 fill = new S_2(u_2.b);
                        i1 path = new i1(6, (byte) 0);
                        path.p(19.0F, 4.0F);
                        path.m(-1.0F);
                        path.n(18.0F, 2.0F);
                        path.m(-2.0F);
                        path.x(2.0F);
                        path.n(8.0F, 4.0F);
                        path.n(8.0F, 2.0F);
                        path.n(6.0F, 2.0F);
                        path.x(2.0F);
                        path.n(5.0F, 4.0F);
                        path.j(-1.11F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                        path.n(3.0F, 20.0F);
                        path.j(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
                        path.m(14.0F);
                        path.j(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.n(21.0F, 6.0F);
                        path.j(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        a_2.x(path, 19.0F, 20.0F, 5.0F, 20.0F);
                        a_2.y(path, 5.0F, 10.0F, 14.0F, 10.0F);
                        path.p(19.0F, 8.0F);
                        path.n(5.0F, 8.0F);
                        a_2.y(path, 5.0F, 6.0F, 14.0F, 2.0F);
                        a_2.v(path, 12.0F, 13.0F, 5.0F, 5.0F);
                        path.m(-5.0F);
                        path.f();
                        e_2.a(builder, path.M, fill);
                        // After this store, later calls with index 24 skip the build for as long
                        // as m0_2.a stays non-null.
                        icon = m0_2.a = builder.b();
                    }
                    t2_2.a(icon, null, null, 0L, eventIcon, 48, 12);
                }
                return unit;


            case 25:
                s_2 ocCompare = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && ocCompare.C()) {
                    ocCompare.P();
                } else {
                    // A text case; the icon at index 26 is a separate constant with its own case.
                    T5_2.b("OC-Compare", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, ocCompare, 6, 0, 131070);
                }
                return unit;


            case 26:
                s_2 compareArrowsIcon = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && compareArrowsIcon.C()) {
                    compareArrowsIcon.P();
                } else {
                    // Same first-use pattern as cases 22 and 24, using Q_2.a as the cache and the
                    // name "Outlined.CompareArrows".
                    f_2 icon = Q_2.a;
                    // Build the vector once and cache it for later compositions.
                    if (icon == null) {
                        e_2 builder = new e_2("Outlined.CompareArrows", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = G_2.a;
                        S_2 fill = new S_2(u_2.b);
                        i1 path = new i1(6, (byte) 0);
                        path.p(9.01F, 14.0F);
                        path.n(2.0F, 14.0F);
                        path.x(2.0F);
                        path.m(7.01F);
                        path.x(3.0F);
                        path.n(13.0F, 15.0F);
                        path.o(-3.99F, -4.0F);
                        path.x(3.0F);
                        path.f();
                        path.p(14.99F, 13.0F);
                        path.x(-3.0F);
                        path.n(22.0F, 10.0F);
                        path.n(22.0F, 8.0F);
                        path.m(-7.01F);
                        path.n(14.99F, 5.0F);
                        path.n(11.0F, 9.0F);
                        path.o(3.99F, 4.0F);
                        path.f();
                        e_2.a(builder, path.M, fill);
                        // Stores the result so that later calls with index 26 reuse it instead of
                        // rebuilding the path.
                        icon = Q_2.a = builder.b();
                    }
                    t2_2.a(icon, null, null, 0L, compareArrowsIcon, 48, 12);
                }
                return unit;


            case 27:
                s_2 reason2 = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && reason2.C()) {
                    reason2.P();
                } else {
                    // Same string as case 18, so REASON and REASON_2 render identically.
                    T5_2.b("Reason (internal, required)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, reason2, 6, 0, 131070);
                }
                return unit;


            case 28:
                s_2 feedback2 = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && feedback2.C()) {
                    feedback2.P();
                } else {
                    // Same string as case 19, so FEEDBACK_TO_CANDIDATE and FEEDBACK_2 render
                    // identically.
                    T5_2.b("Feedback to the candidate (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, feedback2, 6, 0, 131070);
                }
                return unit;


            // Serves index 29 (NO_COMMON_STAGE) and every out-of-range index, because there is no
            // case 29.
            default:
                s_2 noCommonStage = (s_2) composerRef;
                if ((((Number) changed).intValue() & 3) == 2 && noCommonStage.C()) {
                    noCommonStage.P();
                } else {
                    T5_2.b("No common stage for this selection", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, noCommonStage, 6, 0, 131070);
                }
                return unit;

        }
    }

}
