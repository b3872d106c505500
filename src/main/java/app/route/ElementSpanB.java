/*
 * Final subclass of PathKindCompanion that adds nothing and passes all five constructor arguments
 * straight to its superclass.
 */
package app.route;

import app.text.PathKindCompanion;

import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.List;

public final class ElementSpanB extends PathKindCompanion {
    public ElementSpanB(String fingerprint, Rect viewport, List alpha, String bitmap, Matrix focusRing) {
        super(fingerprint, viewport, alpha, bitmap, focusRing);
    }
}
