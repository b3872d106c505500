/*
 * Span that paints text with a shader and a progress value. updateDrawState first hands the paint
 * and progress to ShimmerPainter. It then installs the shader held by a LazyValue built from a
 * ShaderLambda that receives this span. UpdateAppearance marks the span as changing only how text
 * looks, not its measurements.
 */
package app.text.style;

import app.runtime.ComposeUtils;
import app.runtime.EmptyMarker;
import app.runtime.LazyValue;
import app.runtime.ShaderLambda;
import app.runtime.State;

import app.ui.dispatch.ShimmerPainter;

import app.graphics.ColorValue;

import app.paint.Brush;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class GradientTextSpan extends CharacterStyle implements UpdateAppearance {
    public final Brush colors;
    public final float progress;
    /**
     * Starts as a State holding a ColorValue built from a fixed constant, paired with the default
     * EmptyMarker.
     */
    public final State progressState = ComposeUtils.createState(new ColorValue(9205357640488583168L), EmptyMarker.DEFAULT);
    public final LazyValue shader;

    public GradientTextSpan(Brush brush, float progress) {
        this.colors = brush;
        this.progress = progress;
        this.shader = ComposeUtils.createLazy(new ShaderLambda(6, this));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        ShimmerPainter.applyProgress(textPaint, this.progress);
        Object value = this.shader.getValue();
        Shader paintShader = (Shader) value;
        // Runs after applyProgress, so the shader set here is what the paint ends up with.
        textPaint.setShader(paintShader);
    }
}
