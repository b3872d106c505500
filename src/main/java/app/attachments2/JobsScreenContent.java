/*
 * Composable content lambda with two layouts selected by mode. Mode 0 lays out a Card whose
 * padding combines the caller's PaddingScope with BorderSpec.contentPadding and whose body is a
 * remembered ListContentLambda built from the map, lists, set, callback, context, navigator and
 * four state holders. Mode 1 shows an ActionButton only when the DeletePreview is ok, with a
 * remembered CoroutineTask as its action and an enabled state derived from the filter and search
 * holders. The untyped fields hold different types per mode, so each branch casts them back to
 * what its constructor stored.
 */
package app.attachments2;

import android.content.Context;

import com.fenlelix.onecareer.feature.jobs.common.CareerEntityRepository;
import com.fenlelix.onecareer.feature.jobs.common.DeletePreview;
import com.fenlelix.onecareer.feature.jobs.common.DeleteSupport;
import com.fenlelix.onecareer.feature.jobs.common.JobSelection;
import com.fenlelix.onecareer.feature.jobs.common.JobsContentLambda;

import composables.ComposableBlocks;

import app.resume.ListContentLambda;

import app.ai.ui.BorderSpec;
import app.ai.ui.FeedComposables;

import app.functional.ValueProvider;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.Alignment2;
import layout.AlignmentCompanion;
import layout.AlignmentHolder;
import layout.ColumnPadding;
import layout.PaddingScope;

import material.ActionButton;

import modifiers.ModifierChain;
import modifiers.ModifierCompanion;

import app.feature.Navigator;

import regex.PatternMatcher;

import runtime.ComposeContext;
import runtime.ComposerEmpty;
import runtime.EmptyMarker;
import runtime.StateHolder;

import scopes.LaunchScope;

import app.interview.CoroutineTask;

import alumni.ui2.Card;

public final class JobsScreenContent implements Function2 {

    /**
     * 1 from the first constructor, 0 from the second; invoke runs the Card layout for 0 and the
     * button layout for any other value.
     */
    public final int mode;

    /**
     * Holds a DeletePreview in mode 1 and a PaddingScope in mode 0; the fields below likewise
     * change type with the mode, so each must be read only by the branch matching the constructor
     * that set it.
     */
    public final Object primary;

    public final Object holder;

    public final Object items;

    public final Object entries;

    public final Object key;

    public final Function callback;

    public final StateHolder filterState;

    public final StateHolder searchText;

    public final StateHolder pendingState;

    public final StateHolder selection;

    public final Object hostContext;

    public final Object navigation;

    /**
     * Mode 1: all six StateHolders are stored, the last two in hostContext and navigation, which
     * that branch reads back as StateHolders.
     */
    public JobsScreenContent(DeletePreview deletePreview, LaunchScope launchScope, CareerEntityRepository careerEntityRepository, JobSelection jobSelection, String str, Function1 function1, StateHolder stateHolder, StateHolder stateHolder2, StateHolder stateHolder3, StateHolder stateHolder4, StateHolder stateHolder5, StateHolder stateHolder6) {
        this.mode = 1;
        this.primary = deletePreview;
        this.holder = launchScope;
        this.items = careerEntityRepository;
        this.entries = jobSelection;
        this.key = str;
        this.callback = function1;
        this.filterState = stateHolder;
        this.searchText = stateHolder2;
        this.pendingState = stateHolder3;
        this.selection = stateHolder4;
        this.hostContext = stateHolder5;
        this.navigation = stateHolder6;
    }

    /**
     * Mode 0: hostContext and navigation get a real Context and Navigator, and key holds a Set
     * rather than a String.
     */
    public JobsScreenContent(PaddingScope paddingScope, Map map, List list, Set set, List list2, ValueProvider valueProvider, Context context, Navigator navigator, StateHolder stateHolder, StateHolder stateHolder2, StateHolder stateHolder3, StateHolder stateHolder4) {
        this.mode = 0;
        this.primary = paddingScope;
        this.holder = map;
        this.items = list;
        this.key = set;
        this.entries = list2;
        this.callback = valueProvider;
        this.hostContext = context;
        this.navigation = navigator;
        this.filterState = stateHolder;
        this.searchText = stateHolder2;
        this.pendingState = stateHolder3;
        this.selection = stateHolder4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        EmptyMarker emptyMarker = ComposerEmpty.EMPTY;
        Object primaryValue = this.primary;
        Object hostValue = this.hostContext;
        Object navigationValue = this.navigation;
        Object keyValue = this.key;
        Object entriesValue = this.entries;
        Object holderValue = this.holder;
        Function callbackValue = this.callback;
        Object itemsValue = this.items;
        switch (this.mode) {
            case 0: {
                ComposeContext composer = (ComposeContext) obj;
                // When the low two bits of the change flags equal 2 and the composer reports it is
                // skipping, nothing is emitted and the group is jumped over.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ModifierChain modifier = androidx.compose.foundation.layout.c_2.c(ModifierCompanion.DEFAULT, 1.0F);
                    ColumnPadding basePadding = BorderSpec.contentPadding;
                    // The insets come from the padding scope the caller supplies, added to the
                    // shared content padding.
                    ColumnPadding contentPadding = FeedComposables.addInsets((PaddingScope) primaryValue, basePadding, composer);
                    Alignment2 center = AlignmentCompanion.CENTER;
                    AlignmentHolder arrangement = AlignmentCompanion.of(BorderSpec.itemSpacing);
                    composer.startReplaceGroup(-504735570);
                    boolean changed = composer.changedInstance((Map) holderValue) | composer.changedInstance((List) itemsValue);
                    Set set = (Set) keyValue;
                    // Plain | rather than || makes every changed check run on each pass, so the
                    // composer sees the same sequence of comparisons every time.
                    boolean anyChanged = changed | composer.changedInstance(set) | composer.changedInstance((List) entriesValue)
                            | composer.changed((ValueProvider) callbackValue) | composer.changedInstance((Context) hostValue)
                            | composer.changedInstance((Navigator) navigationValue);
                    Object remembered = composer.rememberedValue();
                    // The lambda is rebuilt only when a checked input changed or no value has been
                    // stored yet (the EMPTY marker); otherwise the stored instance is reused. The
                    // four StateHolders are not among the checked inputs.
                    if (anyChanged || remembered == emptyMarker) {
                        remembered = new ListContentLambda((List) entriesValue, this.filterState, (Map) holderValue, this.searchText,
                                (List) itemsValue, set, this.pendingState, this.selection, (ValueProvider) callbackValue,
                                (Context) hostValue, (Navigator) navigationValue);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 content = (Function1) remembered;
                    // Closes the replace group opened above before the Card is emitted.
                    composer.end(false);
                    Card.render(modifier, null, contentPadding, false, arrangement, null, null, false, content, composer, 24582, 234);
                }
                return unit;
            }
            default: {
                ComposeContext composer = (ComposeContext) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    DeletePreview deletePreview = (DeletePreview) primaryValue;
                    // With a preview that is not ok, this branch emits nothing at all.
                    if (deletePreview.ok) {
                        StateHolder filterState = this.filterState;
                        boolean enabled;
                        // The button is enabled only when the filter flag is false and
                        // DeleteSupport.matches accepts the current search text for this preview;
                        // with the flag true it stays disabled whatever the text.
                        if (!((Boolean) filterState.getValue()).booleanValue()) {
                            PatternMatcher matcher = DeleteSupport.matcher;
                            enabled = DeleteSupport.matches(deletePreview, (String) this.searchText.getValue());
                        } else {
                            enabled = false;
                        }
                        composer.startReplaceGroup(-1222276870);
                        LaunchScope launchScope = (LaunchScope) holderValue;
                        boolean changed = composer.changedInstance(launchScope) | composer.changedInstance((CareerEntityRepository) itemsValue);
                        JobSelection jobSelection = (JobSelection) entriesValue;
                        // The JobSelection, the String key and the callback go through changed,
                        // while the scope and repository go through changedInstance.
                        boolean anyChanged = changed | composer.changed(jobSelection) | composer.changed((String) keyValue)
                                | composer.changed((Function1) callbackValue);
                        Object remembered = composer.rememberedValue();
                        // The CoroutineTask keeps the scope, repository, selection, key and
                        // callback plus all six state holders, and becomes the button's action.
                        if (anyChanged || remembered == emptyMarker) {
                            remembered = new CoroutineTask(launchScope, filterState, this.pendingState,
                                    (CareerEntityRepository) itemsValue, jobSelection, (String) keyValue, (Function1) callbackValue,
                                    this.selection, (StateHolder) hostValue, this.searchText, (StateHolder) navigationValue);
                            composer.updateRememberedValue(remembered);
                        }
                        ValueProvider action = (ValueProvider) remembered;
                        composer.end(false);
                        // The button label is a JobsContentLambda over the filter flag, kept
                        // stable across passes through ComposableBlocks.remember with a fixed key.
                        ActionButton.render(action, null, enabled, null, null, null, null, null, null,
                                ComposableBlocks.remember(1349043914, new JobsContentLambda(filterState, 0), composer),
                                composer, 805306368, 506);
                    }
                }
                return unit;
            }
        }
    }
}
