/*
 * Replays one of two calls with captured arguments: kind 0 calls LabelViews.ScoreLabel with two
 * strings, a float and a long, and kind 1 calls CaptureScreens.CaptureView with a camera
 * controller and capture mode. The constructor chosen fixes kind, and the shared value and label
 * fields hold different types in each form.
 */
package app.ui;

import app.analytics.CaptureScreens;

import app.camera.CameraController;
import app.camera.CaptureMode;

import app.widgets.LabelViews;

public final class TextFieldUpdater implements Q7.n_2 {
    public final int kind;
    public final Object value;
    public final Object label;
    public final long mode;
    public final float aspect;
    public final int dirty;

    /**
     * Camera form sets kind 1; value holds the controller and label the CaptureMode, so the casts
     * in the default branch match.
     */
    public TextFieldUpdater(CameraController controller, CaptureMode captureMode, long mode, float aspect, int dirty) {
        this.kind = 1;
        this.value = controller;
        this.label = captureMode;
        this.mode = mode;
        this.aspect = aspect;
        this.dirty = dirty;
    }

    /**
     * String form sets kind 0; both value and label are Strings here.
     */
    public TextFieldUpdater(String value, float aspect, String label, long mode, int dirty) {
        this.kind = 0;
        this.value = value;
        this.aspect = aspect;
        this.label = label;
        this.mode = mode;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    A0.s_2 composer = (A0.s_2) obj;
                    ((Integer) obj2).intValue();
                    // dirty gets bit 0 set before e0, so 4 becomes 5 and 5 stays 5; the Integer
                    // argument is only checked for null.
                    int flags = A0.e_2.e0(dirty | 1);
                    LabelViews.ScoreLabel((String) value, aspect, (String) label, mode, composer, flags);
                    return B7.D_2.a;
                }
            default:
                {
                    A0.s_2 composer = (A0.s_2) obj;
                    ((Integer) obj2).intValue();
                    int flags = A0.e_2.e0(dirty | 1);
                    // CaptureView takes mode before aspect, the reverse of ScoreLabel, so the two
                    // branches pass the same fields in different orders.
                    CaptureScreens.CaptureView((CameraController) value, (CaptureMode) label, mode, aspect, composer, flags);
                    return B7.D_2.a;
                }
        }
    }
}
