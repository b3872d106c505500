package app.jobs.ui;

import A0.j0_2;

import android.content.Context;
import android.net.Uri;

import app.offers.PhotoReadDeleter;

import kotlin.Unit;

/**
 * kind selects the branch: 0 takes a Uri, and any other value takes a Boolean.
 */
public final class UriResultHandler implements Q7.k_2 {
    public final Context context;
    public final int kind;
    public final p9.c_2 scope;
    public final j0_2 stateA;
    public final j0_2 stateB;
    public final j0_2 valueState;

    public UriResultHandler(p9.c_2 scope, j0_2 valueState, Context context, j0_2 stateA, j0_2 stateB, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.valueState = valueState;
        this.context = context;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Uri uri = (Uri) obj;
                BuiltPack builtPack = (BuiltPack) this.valueState.getValue();
                // A null Uri, or no BuiltPack in valueState, does nothing.
                if (uri != null && builtPack != null) {
                    k9.C_2.C(this.scope, null, null, new SaveCopyCoroutine(this.context, uri, builtPack, this.stateA, this.stateB, null), 3);
                }
                return Unit.INSTANCE;
            default:
                // A null argument here throws NullPointerException on unboxing.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Uri uri2 = (Uri) this.valueState.getValue();
                Context context = this.context;
                // true with a stored Uri hands it to PhotoReadDeleter; false deletes the content
                // at that Uri directly.
                if (booleanValue && uri2 != null) {
                    k9.C_2.C(this.scope, null, null, new PhotoReadDeleter(context, uri2, this.stateA, this.stateB, null), 3);
                } else if (uri2 != null) {
                    try {
                        context.getContentResolver().delete(uri2, null, null);
                    } catch (Throwable th) {
                        app.analytics.D_2.a(th);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
