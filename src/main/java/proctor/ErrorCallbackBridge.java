/*
 * Implementation of x1.L0_2 whose status is always 2 and whose b() does nothing. a() calls
 * owner.trigger() whenever at least one of the first three function arguments is non-null. The
 * focus bounds and the fourth function are never read.
 */
package proctor;

import app.assess.ActionTask;

public final class ErrorCallbackBridge implements x1.L0_2
{
    public final ActionTask owner;
    
    public ErrorCallbackBridge(final ActionTask owner) {
        this.owner = owner;
    }
    
    @Override
    public final void b() {
    }
    
    @Override
    public final int getStatus() {
        return 2;
    }
    
    @Override
    public final void a(final d1.d_2 focusBounds, final F8.a_2 function0, final F8.a_2 function2, final F8.a_2 function3, final F8.a_2 function4) {
        if (function0 == null) {
            if (function2 == null) {
                if (function3 == null) {
                    return;
                }
            }
        }
        this.owner.trigger();
    }
}
