/*
 * Content callback for MainActivity that picks one of two screens by mode. Mode 0 draws the link
 * screen. Any other mode reads the saved settings and resolves a light or dark boolean from the
 * theme. It then keeps an OrientationLockEffect in a composer slot, runs it with that boolean, and
 * hands the store holder and a ScreenContent body to A0.e_2.a.
 */
package app.main;

import A0.j1_2;
import A0.s_2;

import B7.D_2;

import Q7.n_2;

import app.ai.chat.LocalSettings;

import app.data.remote.StoreHolder;

import app.ui.ScreenContent;

import com.fenlelix.onecareer.MainActivity;

import app.analytics.g4_2;

import app.ui3.u4_2;

public final class MainScreenContent implements n_2 {
    public final int mode;
    public final MainActivity activity;

    public MainScreenContent(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The first argument is used as the composer and the second as an int bitmask; when its
        // low two bits equal 2 and composer.C() is true, only composer.P() runs and the screen
        // call is left out.
        s_2 composer = (s_2) first;
        int bitmask = ((Number) second).intValue();
        D_2 unit = D_2.a;
        MainActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                if ((bitmask & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    MainActivityCompanion companion = MainActivity.Companion;
                    activity.composeLinkScreen(0, composer);
                }
                return unit;
            }
            default: {
                if ((bitmask & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    MainActivityCompanion companion = MainActivity.Companion;
                    j1_2 settings = g4_2.a(
                            activity.getAppContainer().settingsStore.settings, new LocalSettings(), composer, 0);
                    boolean followSystem = u4_2.a(composer);
                    // The theme is mapped by enum position: ordinal 0 takes the value of
                    // u4_2.a(composer), 1 forces false, 2 forces true, and any further constant
                    // throws B7.g_2.
                    int themeIndex = ((LocalSettings) settings.getValue()).theme.ordinal();
                    boolean resolvedDark;
                    if (themeIndex == 0) {
                        resolvedDark = followSystem;
                    } else if (themeIndex == 1) {
                        resolvedDark = false;
                    } else if (themeIndex == 2) {
                        resolvedDark = true;
                    } else {
                        throw new B7.g_2();
                    }
                    Boolean darkModeKey = resolvedDark;
                    composer.W(2112140431);
                    // The non-short-circuit | makes both composer.g and composer.h run on every
                    // pass; the effect is rebuilt when either reports true or the slot still holds
                    // A0.n_2.a, and otherwise the stored one is reused.
                    boolean changed = composer.g(activity) | composer.h(resolvedDark);
                    Object slot = composer.L();
                    if (changed || slot == A0.n_2.a) {
                        // resolvedDark becomes the effect's forceRefresh flag, so a theme that
                        // resolves to dark makes the effect apply its other spec.
                        slot = new OrientationLockEffect(activity, resolvedDark, null);
                        composer.g0(slot);
                    }
                    n_2 effect = (n_2) slot;
                    composer.q(false);
                    A0.e_2.e(composer, effect, darkModeKey);
                    // The store holder comes from the activity's app container, and ScreenContent
                    // receives the same settings object read above plus the activity.
                    A0.e_2.a(StoreHolder.localStoreHolder.a(activity.getAppContainer()),
                            I0.e_2.c(-625719435, new ScreenContent(settings, 7, activity), composer),
                            composer, 56);
                }
                return unit;
            }
        }
    }
}
