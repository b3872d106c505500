/*
 * Comparator whose rule is chosen by kind, with arg holding an array of key selectors for kind 0
 * or a comparison lambda for kinds other than 0 and 1. Kind 0 compares by each selector in order,
 * kind 1 orders Accumulator values by the class of their owner, and any other kind delegates to
 * the lambda.
 */
package app.media.codec;

import android.media.MediaCodec;

import app.analytics.Compare;

import app.camerax.core.Accumulator;

import app.camerax.usecase.PreviewBuilder;

import app.functional.Function1;

import app.runtime.ComparisonLambda;

import java.util.Comparator;

public final class CodecComparator implements Comparator {
    public final int kind;
    public final Object arg;

    public CodecComparator(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Compares by each selector in turn until one differs
                int result = 0;
                for (Function1 function1 : (Function1[]) this.arg) {
                    result = Compare.compareValues((Comparable) function1.invoke(obj), (Comparable) function1.invoke(obj2));
                    if (result != 0) {
                        break;
                    }
                }
                // With an empty selector array the loop never runs and the result is 0, so all
                // values compare equal.
                return result;
            case 1:
                Accumulator accumulator = (Accumulator) obj;
                Accumulator accumulator2 = (Accumulator) obj2;
                // MediaCodec ranks highest, PreviewBuilder lowest, anything else in between
                int otherRank = 1;
                Class<?> cls = accumulator.owner.type;
                int rank = cls == MediaCodec.class ? 2 : cls == PreviewBuilder.class ? 0 : 1;
                Class<?> cls2 = accumulator2.owner.type;
                if (cls2 == MediaCodec.class) {
                    otherRank = 2;
                } else if (cls2 == PreviewBuilder.class) {
                    otherRank = 0;
                }
                // A MediaCodec owner against a PreviewBuilder owner gives 2 - 0 = 2, so an
                // ascending sort puts the MediaCodec one last.
                return rank - otherRank;
            default:
                // The lambda's Number result is narrowed to int.
                return ((Number) ((ComparisonLambda) this.arg).invoke(obj, obj2)).intValue();
        }
    }
}
