/*
 * Holds 33 static d_2 instances, built once when the class initializes and shared by every caller.
 * Each instance wraps a content lambda from GrowContent or FeedComposables, together with a false
 * flag and a fixed integer key. Callers refer to these fields rather than building their own, so a
 * given button, header, note or empty state always resolves to the same object.
 */
package app.ui2;

import I0.d_2;

public abstract class GrowComposables {
    /**
     * Five entries take their lambda from GrowContent's singletons: askAiButton, roleField,
     * retryButton, refreshIcon and learnField. All the others take theirs from FeedComposables.
     * The integer keys are all distinct within this class, so a new entry needs a value that is
     * not already used here.
     */
    public static final d_2 askAiButton = new d_2(GrowContent.askAiButtonContent, false, -1436562945);
    public static final d_2 chooseRoleButton = new d_2(FeedComposables.chooseRoleButton, false, -1784794909);
    public static final d_2 startButton = new d_2(FeedComposables.startButton, false, 638310658);
    public static final d_2 wholePlanButton = new d_2(FeedComposables.wholePlanButton, false, 1812429485);
    public static final d_2 practiseButton = new d_2(FeedComposables.practiseButton, false, -1233551071);
    public static final d_2 comingUpHeader = new d_2(FeedComposables.comingUpHeader, false, 1252275726);
    public static final d_2 waysToGrowHeader = new d_2(FeedComposables.waysToGrowHeader, false, -1869784141);
    public static final d_2 roleField = new d_2(GrowContent.roleFieldContent, false, 1111499583);
    public static final d_2 retryButton = new d_2(GrowContent.retryButtonContent, false, -328286096);
    public static final d_2 evidenceNote = new d_2(FeedComposables.evidenceNote, false, -1866051444);
    /**
     * emptyStatePlain, emptyStateWithPad, emptyStateAlt, emptyStateAlt2 and emptyStateAlt3 each
     * wrap a separate FeedComposables lambda, so changing one empty state leaves the others as
     * they are.
     */
    public static final d_2 emptyStatePlain = new d_2(FeedComposables.emptyStatePlain, false, -1917943637);
    public static final d_2 makePlanButton = new d_2(FeedComposables.makePlanButton, false, 2005097270);
    public static final d_2 learnButton = new d_2(FeedComposables.learnButton, false, -1693086880);
    public static final d_2 emptyStateWithPad = new d_2(FeedComposables.emptyStateWithPad, false, -263982880);
    public static final d_2 reviewButton = new d_2(FeedComposables.reviewButton, false, -655900519);
    public static final d_2 refreshIcon = new d_2(GrowContent.refreshIconContent, false, 1301541658);
    public static final d_2 emptyStateAlt = new d_2(FeedComposables.emptyStateAlt, false, -1923629853);
    public static final d_2 reopenButton = new d_2(FeedComposables.reopenButton, false, 2057544855);
    public static final d_2 careerGuardNote = new d_2(FeedComposables.careerGuardNote, false, -2027140729);
    public static final d_2 learnField = new d_2(GrowContent.learnFieldContent, false, -1677141297);
    public static final d_2 doneButton = new d_2(FeedComposables.doneButton, false, -32136567);
    public static final d_2 gotItButton = new d_2(FeedComposables.gotItButton, false, -890287729);
    public static final d_2 emptyStateAlt2 = new d_2(FeedComposables.emptyStateAlt2, false, 1315704460);
    public static final d_2 quietWeekEmpty = new d_2(FeedComposables.quietWeekEmpty, false, 775828213);
    public static final d_2 topicsNote = new d_2(FeedComposables.topicsNote, false, 171397245);
    public static final d_2 emptyStateAlt3 = new d_2(FeedComposables.emptyStateAlt3, false, -794306027);
    public static final d_2 saveJobButton = new d_2(FeedComposables.saveJobButton, false, -1519351087);
    public static final d_2 addToTasksButton = new d_2(FeedComposables.addToTasksButton, false, -1520803640);
    public static final d_2 seeEventButton = new d_2(FeedComposables.seeEventButton, false, -2027823980);
    public static final d_2 readSourceButton = new d_2(FeedComposables.readSourceButton, false, 1285261227);
    public static final d_2 shareButton = new d_2(FeedComposables.shareButton, false, 1399953942);
    public static final d_2 usefulButton = new d_2(FeedComposables.usefulButton, false, 1286266315);
    public static final d_2 hideButton = new d_2(FeedComposables.hideButton, false, 1731803626);
}
