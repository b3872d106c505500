/*
 * Runs as a two-argument callable that forwards to one of three screen functions. Indexes 0 and 1
 * call GovIdScreensKt.affiliationContent or affiliationSection with the fetcher, arg and flag.
 * Index 2, which only the Review constructor sets, calls DirectoryScreens.reviewContent. Each path
 * ORs 1 into a bit value and passes the result of A0.e_2.e0 on.
 */
package app.records;

import alumni.ui2.DirectoryScreens;

import app.analytics.GovIdScreensKt;

import app.reviews.Review;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ScreenContentComposable implements Function2 {
    public final int index;
    /**
     * Holds an AffiliationFetcher for indexes 0 and 1 and a Review for index 2; the casts in
     * invoke rely on that pairing.
     */
    public final Object owner;
    public final int arg;
    public final boolean flag;
    public final int bits;

    /**
     * Only 0 or 1 belong here; any other index reaches the default branch, which casts the fetcher
     * to Review and throws ClassCastException.
     */
    public ScreenContentComposable(AffiliationFetcher fetcher, int arg, boolean flag, int bits, int index) {
        this.index = index;
        this.owner = fetcher;
        this.arg = arg;
        this.flag = flag;
        this.bits = bits;
    }

    public ScreenContentComposable(Review review, boolean flag, int arg, int bits) {
        this.index = 2;
        this.owner = review;
        this.flag = flag;
        this.arg = arg;
        this.bits = bits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        // The second argument is never read; the values passed on come from the fields.
        A0.s_2 composer = (A0.s_2) obj;
        switch (index) {
            case 0: {
                int changed = A0.e_2.e0(bits | 1);
                GovIdScreensKt.affiliationContent((AffiliationFetcher) owner, arg, flag, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = A0.e_2.e0(bits | 1);
                GovIdScreensKt.affiliationSection((AffiliationFetcher) owner, arg, flag, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                // For reviews, arg holds the changed flags and bits the defaults mask.
                int changed = A0.e_2.e0(arg | 1);
                boolean z = flag;
                int defaults = bits;
                DirectoryScreens.reviewContent((Review) owner, z, composer, changed, defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
