/*
 * Composable content with two shapes, chosen by which constructor was used. Kind 0 lays out a
 * padded, evenly spaced document list, and kind 1 shows a delete button. Both shapes skip the body
 * when the flags and the composer allow it. Otherwise they compare their captured inputs with the
 * previous composition and rebuild the remembered callback only when an input changed or nothing
 * has been stored yet. The fields are untyped and shared between the kinds, so each branch casts
 * them back to the types its constructor took.
 */
package app.documents;

import android.content.Context;

import com.fenlelix.onecareer.feature.jobs.common.AuthSession;
import com.fenlelix.onecareer.feature.jobs.common.DeleteJobAction;
import com.fenlelix.onecareer.feature.jobs.common.DeletionOptions;
import com.fenlelix.onecareer.feature.jobs.common.DeletionRepository;
import com.fenlelix.onecareer.feature.jobs.common.DeletionRules;

import app.campaigns.ItemList;
import app.menu.NavController;
import app.ui.compose.MutableState;
import app.ui.layout.Alignment;
import app.ui.layout.Alignment2;
import app.ui.layout.BoxMeasure;
import app.ui.layout.DataState;
import app.ui.state.ListStateKey;
import app.util.coroutine.CoroutineScope;
import app.util.function.Function0;
import app.util.function.Function1;
import app.util.function.Function2;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class JobsScreenContent implements Function2 {
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    /**
     * Holds whichever function arrived as arg5Function, stored with a Modifier cast. Each branch
     * casts it back to Function0 or Function1 before using it.
     */
    public final app.util.coroutine.Modifier arg5;
    public final Object arg6;
    public final Object arg7;
    public final MutableState state0;
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;

    public JobsScreenContent(DataState arg0, Map arg1, List arg2, Set arg3, List arg4, Function0 arg5Function, Context arg6, NavController arg7, MutableState state0, MutableState state1, MutableState state2, MutableState state3) {
        this.kind = 0;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        // arg3 and arg4 are crossed on purpose: the Set goes into arg4 and the second List into
        // arg3. That is why kind 0 later casts arg3 to List and arg4 to Set.
        this.arg4 = arg3;
        this.arg3 = arg4;
        this.arg5 = (app.util.coroutine.Modifier) arg5Function;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.state0 = state0;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
    }

    /**
     * In this kind 1 constructor, arg6 and arg7 hold two extra MutableState flags rather than the
     * Context and NavController that kind 0 stores there.
     */
    public JobsScreenContent(DeletionOptions arg0, CoroutineScope arg1, DeletionRepository arg2, AuthSession arg3, String arg4, Function1 arg5Function, MutableState state0, MutableState state1, MutableState state2, MutableState state3, MutableState arg6, MutableState arg7) {
        this.kind = 1;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = (app.util.coroutine.Modifier) arg5Function;
        this.state0 = state0;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.arg6 = arg6;
        this.arg7 = arg7;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        app.util.coroutine.Unit unit = app.util.coroutine.Unit.INSTANCE;
        app.ui.compose.EmptyMarker cacheMarker = app.ui.compose.ComposerEmpty.instance;
        switch (kind) {
            case 0: {
                app.ui.compose.Composer c = (app.ui.compose.Composer) composer;
                int mask = ((Number) flags).intValue();
                // The body is skipped only when the low two bits of flags equal 2 and the composer
                // is skipping. For example, flags 6 (binary 110) can skip, while flags 7 (binary
                // 111) always runs the body.
                if ((mask & 3) == 2 && c.isSkipping()) {
                    c.skipToGroupEnd();
                } else {
                    app.ui.modifier.Modifier companion = app.ui.modifier.ModifierCompanion.instance;
                    float f = 1.0F;
                    app.ui.modifier.Modifier modifier = androidx.compose.foundation.layout.c_2.c(companion, f);
                    DataState listState = (DataState) this.arg0;
                    BoxMeasure defaultPadding = app.actions2.ItemListStyle.defaultStyle;
                    // Content padding is derived from both the list state and the default style
                    // padding.
                    BoxMeasure contentPadding = app.actions2.SwipeActionsKt.unionBounds(listState, defaultPadding, c);
                    Alignment defaultArrangement = app.ui.layout.Arrangement.defaultValue;
                    float spacing = app.actions2.ItemListStyle.spacing;
                    Alignment2 value = app.ui.layout.Arrangement.spacedBy(spacing);
                    // All seven change checks are ORed together, so a change in any single input
                    // forces the list content to be rebuilt.
                    c.startGroup(-504733810);
                    boolean changed = c.changed(this.arg1);
                    boolean b = changed | c.changed(this.arg2);
                    boolean b2 = b | c.changed(this.arg4);
                    boolean b3 = b2 | c.changed(this.arg3);
                    boolean b4 = b3 | c.changedInstance(this.arg5);
                    boolean b5 = b4 | c.changed(this.arg6);
                    boolean b6 = b5 | c.changed(this.arg7);
                    Object f2 = c.rememberedValue();
                    // The content is rebuilt when an input changed, or on first composition when
                    // the slot still holds the empty marker. Otherwise the earlier
                    // DocumentListContent is reused as it is.
                    if (b6 || f2 == cacheMarker) {
                        f2 = new DocumentListContent((List) this.arg3, this.state0, (Map) this.arg1, this.state1, (List) this.arg2, (Set) this.arg4, this.state2, this.state3, (Function0) this.arg5, (Context) this.arg6, (NavController) this.arg7);
                        c.updateRememberedValue(f2);
                    }
                    Function1 content = (Function1) f2;
                    c.endGroup(false);
                    ItemList.show(modifier, null, contentPadding, false, value, null, null, false, content, c, 6, 234);
                }
                return unit;
            }
            default: {
                app.ui.compose.Composer c2 = (app.ui.compose.Composer) composer;
                int mask2 = ((Number) flags).intValue();
                if ((mask2 & 3) == 2 && c2.isSkipping()) {
                    c2.skipToGroupEnd();
                } else {
                    DeletionOptions options = (DeletionOptions) this.arg0;
                    DeletionOptions it = options;
                    // When deletion is disabled, this branch emits nothing at all.
                    if (it.enabled) {
                        boolean canDelete;
                        // While state0 is true, the button is always disabled. Otherwise
                        // DeletionRules.canDelete decides, using the options and the selected
                        // string held in state1.
                        if ((boolean) this.state0.getValue()) {
                            canDelete = false;
                        } else {
                            ListStateKey deletionKey = DeletionRules.key;
                            String selected = (String) this.state1.getValue();
                            canDelete = DeletionRules.canDelete(options, selected);
                        }
                        // Only five inputs are compared here, and the MutableState fields are not
                        // among them, so a new state object on its own does not rebuild the delete
                        // action.
                        c2.startGroup(-1222256166);
                        boolean changed = c2.changed(this.arg1);
                        boolean b6 = changed | c2.changed(this.arg2);
                        boolean b7 = b6 | c2.changedInstance(this.arg3);
                        boolean b8 = b7 | c2.changedInstance(this.arg4);
                        boolean b9 = b8 | c2.changedInstance(this.arg5);
                        Object f3 = c2.rememberedValue();
                        // A new DeleteJobAction is built on first composition, or when the scope,
                        // repository, session, id string or callback changes.
                        if (b9 || f3 == cacheMarker) {
                            f3 = new DeleteJobAction((CoroutineScope) this.arg1, this.state0, this.state2, (DeletionRepository) this.arg2, (AuthSession) this.arg3, (String) this.arg4, (Function1) this.arg5, this.state3, (MutableState) this.arg6, this.state1, (MutableState) this.arg7);
                            c2.updateRememberedValue(f3);
                        }
                        Function0 content2 = (Function0) f3;
                        c2.endGroup(false);
                        // The remembered action and canDelete are passed to the button, and its
                        // inner content is a composable lambda that captures state0.
                        app.ui.lists.AppButton.show(content2, null, canDelete, null, null, null, null, null, null, app.ui.compose.ComposableLambdas.composableLambda(1349043914, new app.garvenex.JourneyScreenContent(this.state0, 20), c2), c2, 805306368, 506);
                    }
                }
                return unit;
            }
        }
    }
}
