/*
 * invoke casts its argument to Boolean, so a null flag passes through as null and anything else
 * throws ClassCastException. Kind 0 wraps the flag in a variant-0 PrefsCallbacks and hands it to
 * the view model's updatePrefs. Any other kind builds an ApplyAppLock from the view model and the
 * flag and passes it to k9.C_2.C together with Z_2.j(viewModel).
 */
package app.settings;

import androidx.lifecycle.Z_2;

// Function1 over a Boolean changing one captured setting/state value.
public final class BooleanHandler implements Q7.k_2 {
    public final int kind;
    public final SettingsViewModel viewModel;

    public BooleanHandler(SettingsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                Boolean flag = (Boolean)arg;
                viewModel.updatePrefs(new PrefsCallbacks (0, flag));
                return B7.D_2.a;
            }
            default:
                k9.C_2.C(Z_2.j(viewModel), null, null, new ApplyAppLock(viewModel, (Boolean)arg, null), 3);
                return B7.D_2.a;
        }
    }
}
