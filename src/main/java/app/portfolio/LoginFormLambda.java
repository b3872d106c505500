/*
 * Composes the portfolio form as a full-size item list. It takes the screen's captured state at
 * construction and derives content padding from $layoutColors. It builds a PortfolioScreen content
 * callback and caches it in the composer's remembered slot, rebuilding it only when a captured
 * input changed. The cached callback goes to ItemList.show, which draws the items with fixed
 * spacing.
 */
package app.portfolio;

import androidx.compose.foundation.layout.SizeModifiers;

import app.actions2.ActionHandler;

import app.actions2.ItemListStyle;

import app.actions2.SwipeActionsKt;

import app.campaigns.ItemList;

import app.compose.runtime.Composer;

import app.compose.runtime.ComposerEmpty;

import app.compose.runtime.MutableState;

import app.compose.ui.Modifier;

import app.compose.ui.ModifierCompanion;

import app.layout.Alignment;

import app.layout.Alignment2;

import app.layout.Arrangement;

import app.layout.BoxMeasure;

import app.layout.DataState;

import app.menu.NavController;

import app.me.AiChatModel;

import app.project.UserRepository;

import app.ui.lists.SnackbarHostState;

import app.util.coroutine.Unit;

import app.util.functions.Function1;

import app.util.functions.Function2;

import app.util.scope.CoroutineScope;

import android.content.Context;

import kotlinx.serialization.json.JsonObject;

public final class LoginFormLambda implements Function2 {
    public final Context $context;
    public final MutableState<String> $errorMsg;
    public final MutableState<String> $isChecking;
    public final DataState $layoutColors;
    public final int $maxUsernameLength;
    public final CoroutineScope $navController;
    public final ActionHandler $onDiscard;
    public final JsonObject $onEvent;
    public final boolean $onLoaded;
    public final NavController $onNavigate;
    public final String $saveLabel;
    public final String $saveSuccessMsg;
    public final SnackbarHostState $scope;
    public final MutableState<String> $tag;
    public final AiChatModel $usernameValidator;
    public final UserRepository $userProfile;
    public final boolean $useTopBar;
    public final PortfolioRepository $usernameChecker;

    /**
     * The arguments arrive in a different order than the PortfolioScreen constructor takes them,
     * and the call that builds PortfolioScreen reorders them. A change to either signature has to
     * be mirrored there by hand.
     */
    public LoginFormLambda(DataState dataState, boolean z, String str, NavController navController, Context context, boolean z2, JsonObject jsonObject, int i, AiChatModel aiChatModel, String str2, CoroutineScope coroutineScope, SnackbarHostState snackbarHostState, PortfolioRepository portfolioRepository, ActionHandler actionHandler, MutableState<String> mutableState, UserRepository userRepository, MutableState<String> mutableState2, MutableState<String> mutableState3) {
        this.$layoutColors = dataState;
        this.$useTopBar = z;
        this.$saveLabel = str;
        this.$onNavigate = navController;
        this.$context = context;
        this.$onLoaded = z2;
        this.$onEvent = jsonObject;
        this.$maxUsernameLength = i;
        this.$usernameValidator = aiChatModel;
        this.$saveSuccessMsg = str2;
        this.$navController = coroutineScope;
        this.$scope = snackbarHostState;
        this.$usernameChecker = portfolioRepository;
        this.$onDiscard = actionHandler;
        this.$tag = mutableState;
        this.$userProfile = userRepository;
        this.$errorMsg = mutableState2;
        this.$isChecking = mutableState3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        // Skips the whole body when the low two bits of p1 are exactly 2 and the composer is
        // skipping, as FieldLabelLambda does. Otherwise the full list is composed again.
        if ((((Number) p1).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // A fraction of 1.0f makes the list take all of the available space.
            Modifier modifier = SizeModifiers.fillFraction(ModifierCompanion.INSTANCE, 1.0f);
            BoxMeasure measure = ItemListStyle.measure;
            // Content padding comes from combining $layoutColors with the shared ItemListStyle
            // measure through SwipeActionsKt.unionBounds.
            BoxMeasure contentPadding = SwipeActionsKt.unionBounds(this.$layoutColors, measure, $composer);
            Alignment2 defaultArrangement = Arrangement.DEFAULT;
            Alignment spacing = Arrangement.spaced(ItemListStyle.spacing);
            // The matching endReplaceGroup must close this group before ItemList.show runs, so the
            // remembered slot read inside it stays at a stable position in the composition.
            $composer.startReplaceGroup(1063388653);
            // Non-short-circuit | is used so every changed and changedInstance call runs and
            // records its current value, even after an earlier one already reported a change. With
            // || the later inputs would not be stored and could report stale changes on the next
            // pass.
            boolean invalid$iv$iv = $composer.changed(this.$useTopBar) | $composer.changed(this.$saveLabel) | $composer.changedInstance(this.$onNavigate) | $composer.changedInstance(this.$context) | $composer.changed(this.$onLoaded) | $composer.changedInstance(this.$onEvent) | $composer.changed(this.$maxUsernameLength) | $composer.changedInstance(this.$usernameValidator) | $composer.changed(this.$saveSuccessMsg);
            CoroutineScope coroutineScope = this.$navController;
            boolean invalid$iv$iv2 = invalid$iv$iv | $composer.changedInstance(coroutineScope) | $composer.changed(this.$scope) | $composer.changedInstance(this.$usernameChecker) | $composer.changed(this.$onDiscard);
            MutableState<String> tag = this.$tag;
            boolean invalid$iv$iv3 = invalid$iv$iv2 | $composer.changed(tag) | $composer.changedInstance(this.$userProfile);
            // EMPTY comes back on the first composition, when nothing has been remembered yet.
            Object value$iv$iv = $composer.rememberedValue();
            // Rebuild the list content only when a captured value changed.
            if (invalid$iv$iv3 || value$iv$iv == ComposerEmpty.EMPTY) {
                // The new callback captures the current value of every input. It is stored so that
                // later passes with no change reuse this same instance.
                value$iv$iv = new PortfolioScreen(this.$useTopBar, this.$saveLabel, this.$onLoaded, this.$onNavigate, this.$context, this.$errorMsg, this.$onEvent, this.$maxUsernameLength, this.$usernameValidator, this.$saveSuccessMsg, coroutineScope, this.$scope, this.$usernameChecker, this.$onDiscard, this.$isChecking, tag, this.$userProfile);
                $composer.updateRememberedValue(value$iv$iv);
            }
            Function1 content = (Function1) value$iv$iv;
            $composer.endReplaceGroup(false);
            // Draws the list with the cached content callback, so an unchanged pass hands
            // ItemList.show the identical callback object.
            ItemList.show(modifier, null, contentPadding, false, spacing, null, null, false, content, $composer, 6, 234);
        }
        return Unit.INSTANCE;
    }
}
