/*
 * Serves as a Q7.a_2 whose e() makes one setter call on the held AuthViewModel, either setMode or
 * setKind, chosen by variant, and then returns D_2.a.
 */
package app.auth;

import B7.D_2;

import app.account2.AccountKind;

public final class AuthTabSelector implements Q7.a_2 {
    public final int variant;
    public final AuthViewModel model;

    public AuthTabSelector(AuthViewModel authViewModel, int n) {
        this.variant = n;
        this.model = authViewModel;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            // Although default is written first, Java takes it only when no case matches: 0 gives
            // FORGOT, 1 LINK, 2 SIGN_UP, 3 and 4 SIGN_IN, 5 PERSONAL, and any other value, such as
            // 6 or -1, gives ORG.
            default: {
                AccountKind accountKind = AccountKind.ORG;
                this.model.setKind(accountKind);
                return D_2.a;
            }
            case 5: {
                AccountKind accountKind = AccountKind.PERSONAL;
                this.model.setKind(accountKind);
                return D_2.a;
            }
            case 4: {
                AuthMode authMode = AuthMode.SIGN_IN;
                this.model.setMode(authMode);
                return D_2.a;
            }
            case 3: {
                AuthMode authMode = AuthMode.SIGN_IN;
                this.model.setMode(authMode);
                return D_2.a;
            }
            case 2: {
                AuthMode authMode = AuthMode.SIGN_UP;
                this.model.setMode(authMode);
                return D_2.a;
            }
            case 1: {
                AuthMode authMode = AuthMode.LINK;
                this.model.setMode(authMode);
                return D_2.a;
            }
            // Case 0 has no body, so control leaves the switch and runs the FORGOT code below it.
            case 0: 
        }
        AuthMode authMode = AuthMode.FORGOT;
        this.model.setMode(authMode);
        return D_2.a;
    }
}
