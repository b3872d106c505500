/*
 * Draws the profile edit screen for one composer pass. invoke receives the composer and a change
 * mask. When the mask's low two bits equal 2 and composer.C() is true, it only calls composer.P().
 * Otherwise it shows a LoadingButton placeholder while no draft exists and the name-field holder
 * reads true. If not, it builds a PhotoListContent item builder from the captured state and hands
 * it to ItemList.render. The builder is kept in the composer and rebuilt only when a compared
 * input changes.
 */
package app.profile;

import app.actions2.ItemListStyle;
import app.actions2.SwipeActionsKt;
import app.campaigns.ItemList;
import app.di.AppContainer;
import app.jobs.ui.LoadingButton;
import app.screens.ApplicationsDataSource;

import H0.k6_2;

public final class ProfileEditContent implements F8.n_2 {
    public final kotlinx.serialization.json.c_2 $draft;
    public final p0.f0_2 $modifier;
    public final ProfileRepository $state;
    public final boolean $enabled;
    public final F8.a_2 $onSubmit;
    public final ea.c_2 $navigator;
    public final k6_2 $colors;
    public final L0.b0_2 $errorState;
    public final AppContainer $fieldStates;
    public final kotlinx.serialization.json.c_2 $originalJson;
    public final u6.c_2 $photoPicker;
    public final kotlinx.serialization.json.c_2 $extras;
    public final ApplicationsDataSource $avatarLoader;
    public final boolean $hasPhoto;
    public final L0.b0_2 $showNameField;
    public final L0.b0_2 $showHeadlineField;
    public final L0.b0_2 $showAboutField;
    public final L0.b0_2 $showCityField;
    public final L0.b0_2 $showUsernameField;
    public final L0.b0_2 $showLanguageField;
    public final L0.b0_2 $nameError;
    public final L0.b0_2 $headlineError;
    public final L0.b0_2 $aboutError;
    public final L0.b0_2 $cityError;
    public final L0.b0_2 $usernameError;

    /**
     * Stores every captured value unchanged. The show and error holders are later only read
     * through getValue or passed on.
     */
    public ProfileEditContent(kotlinx.serialization.json.c_2 draft, p0.f0_2 modifier, ProfileRepository repo, boolean enabled, F8.a_2 onSubmit, ea.c_2 navigator, k6_2 colors, L0.b0_2 errorState, AppContainer fieldStates, kotlinx.serialization.json.c_2 originalJson, u6.c_2 photoPicker, kotlinx.serialization.json.c_2 extras, ApplicationsDataSource avatarLoader, boolean hasPhoto, L0.b0_2 showName, L0.b0_2 showHeadline, L0.b0_2 showAbout, L0.b0_2 showCity, L0.b0_2 showUsername, L0.b0_2 showLanguage, L0.b0_2 nameError, L0.b0_2 headlineError, L0.b0_2 aboutError, L0.b0_2 cityError, L0.b0_2 usernameError) {
        this.$draft = draft;
        this.$modifier = modifier;
        this.$state = repo;
        this.$enabled = enabled;
        this.$onSubmit = onSubmit;
        this.$navigator = navigator;
        this.$colors = colors;
        this.$errorState = errorState;
        this.$fieldStates = fieldStates;
        this.$originalJson = originalJson;
        this.$photoPicker = photoPicker;
        this.$extras = extras;
        this.$avatarLoader = avatarLoader;
        this.$hasPhoto = hasPhoto;
        this.$showNameField = showName;
        this.$showHeadlineField = showHeadline;
        this.$showAboutField = showAbout;
        this.$showCityField = showCity;
        this.$showUsernameField = showUsername;
        this.$showLanguageField = showLanguage;
        this.$nameError = nameError;
        this.$headlineError = headlineError;
        this.$aboutError = aboutError;
        this.$cityError = cityError;
        this.$usernameError = usernameError;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.p_2 composer = (L0.p_2) obj;
        int $changed = ((Number) obj2).intValue();
        if (($changed & 3) == 2 && composer.C()) {
            composer.P();
        } else {
            // Each branch calls composer.q(false) exactly once after this W call, so both paths
            // make one q(false) for W(-1098346415).
            composer.W(-1098346415);
            X0.n_2 onPlaced = X0.n_2.b;
            // No draft loaded yet: show the loading placeholder instead of the list
            if (this.$draft == null && (Boolean) this.$showNameField.getValue()) {
                // Both conditions are required. A null draft while the name-field holder reads
                // false falls through to the list, which is then built with a null draft.
                LoadingButton.show(androidx.compose.foundation.layout.a_2.k(onPlaced, this.$modifier), 0, false, composer, 0, 6);
                composer.q(false);
            } else {
                composer.q(false);
                X0.q_2 fillModifier = androidx.compose.foundation.layout.c_2.c(onPlaced, 1.0f);
                // Padding comes from SwipeActionsKt.unionBounds over $modifier and
                // ItemListStyle.contentPadding, and items are spaced by ItemListStyle.itemSpacing.
                p0.h0_2 unionBounds = SwipeActionsKt.unionBounds(this.$modifier, ItemListStyle.contentPadding, composer);
                p0.e_2 horizontalAlignment = p0.m_2.a;
                p0.j verticalAlignment = p0.m_2.g(ItemListStyle.itemSpacing);
                composer.W(-1098328936);
                // The single | operator does not short-circuit, so every composer.i, h and g call
                // runs on each pass, even after one returns true.
                boolean changed = composer.i(this.$state) | composer.i(this.$draft) | composer.h(this.$enabled) | composer.g(this.$onSubmit);
                ea.c_2 coroutineScope = this.$navigator;
                boolean changed2 = changed | composer.i(coroutineScope) | composer.g(this.$colors) | composer.g(this.$errorState) | composer.i(this.$fieldStates) | composer.i(this.$originalJson) | composer.i(this.$photoPicker) | composer.i(this.$extras) | composer.i(this.$avatarLoader) | composer.h(this.$hasPhoto);
                Object it2 = composer.L();
                // A new builder is made when any compared input changed or the stored slot equals
                // L0.l_2.a. The show and error holders are passed in but not compared, so on their
                // own they never cause a rebuild.
                if (changed2 || it2 == L0.l_2.a) {
                    // The list builder gets most of the captured state, with $navigator passed as
                    // the coroutine scope. $showNameField and $modifier are not passed.
                    PhotoListContent photoListContent = new PhotoListContent(this.$originalJson, this.$enabled, this.$state, this.$draft, this.$onSubmit, coroutineScope, this.$colors, this.$showHeadlineField, this.$showAboutField, this.$errorState, this.$fieldStates, this.$photoPicker, this.$showCityField, this.$extras, this.$avatarLoader, this.$showUsernameField, this.$hasPhoto, this.$showLanguageField, this.$nameError, this.$headlineError, this.$aboutError, this.$cityError, this.$usernameError);
                    it2 = photoListContent;
                    composer.g0(it2);
                }
                F8.k_2 builder = (F8.k_2) it2;
                composer.q(false);
                // The list's own modifier is always built from X0.n_2.b with 1.0f, so $modifier
                // affects only the padding here.
                ItemList.render(fillModifier, null, unionBounds, false, verticalAlignment, null, null, false, builder, composer, 6, 234);
            }
        }
        // The skip path and both branches all return the same B_2.a value.
        return app.util.coroutine.B_2.a;
    }
}
