/*
 * Stores the arguments for one of three composable calls and replays them when invoked with a
 * Composer. Each constructor fixes kind and fills the shared generic fields in its own order.
 * invoke casts those fields back to the types that constructor stored, so first, second, third,
 * value and bits mean different things for each kind.
 */
package app.attachments2;

import A0.Composer;
import B7.Unit;
import M0.Modifier;
import app.ai.ui.FeedComposables;
import app.functional.Function2;
import app.journey.ui.JourneyViews;
import app.ui3.VaultScreens;

/**
 * Re-invokes one of three composables with its captured arguments; {@link #kind} selects which.
 */
public final class ActionFunction implements Function2 {
    /**
     * 0 selects the document list item, 1 the pull-to-refresh content, and any other value the
     * labeled stat; only the constructors set it.
     */
    public final int kind;
    public final Object second;
    public final Object third;
    public final Object first;
    public final boolean flag;
    public final int value;
    public final int bits;

    /**
     * Kind 1: value becomes the changed flags, and bits becomes the defaults mask passed to
     * PullRefreshContent.
     */
    public ActionFunction(int value, int bits, I0.d_2 content, Modifier modifier, app.functional.ValueProvider provider, boolean flag) {
        this.kind = 1;
        this.flag = flag;
        this.first = provider;
        this.second = modifier;
        this.third = content;
        this.value = value;
        this.bits = bits;
    }

    /**
     * Kind 0: here bits, not value, carries the changed flags, and value is passed to
     * DocumentListItem as an ordinary argument.
     */
    public ActionFunction(Document doc, boolean selected, int value, String name, app.functional.ValueProvider provider, int bits) {
        this.kind = 0;
        this.second = doc;
        this.flag = selected;
        this.value = value;
        this.third = name;
        this.first = provider;
        this.bits = bits;
    }

    /**
     * Kind 2: the label goes to third and the stat text to second, the reverse of the parameter
     * order; value2 carries the changed flags and bits carries the defaults.
     */
    public ActionFunction(String label, String value, Modifier modifier, boolean copyable, int value2, int bits) {
        this.kind = 2;
        this.third = label;
        this.second = value;
        this.first = modifier;
        this.flag = copyable;
        this.value = value2;
        this.bits = bits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).intValue();
                // Bit 0 is set on the captured flags before A0.e_2.e0 receives them; the
                // changedObject argument plays no part in this value.
                int changed = A0.e_2.e0(this.bits | 1);
                VaultScreens.DocumentListItem((Document)this.second, this.flag, this.value, (String)this.third, (app.functional.ValueProvider)this.first, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).intValue();
                int changed = A0.e_2.e0(this.value | 1);
                I0.d_2 content = (I0.d_2)this.third;
                int defaults = this.bits;
                FeedComposables.PullRefreshContent(this.flag, (app.functional.ValueProvider)this.first, (Modifier)this.second, content, composer, changed, defaults);
                return Unit.INSTANCE;
            }
        }
        // Kind 2 reaches this point, as does any kind other than 0 and 1.
        Composer composer = (Composer)composerObject;
        ((Integer)changedObject).intValue();
        int changed = A0.e_2.e0(this.value | 1);
        String label = (String)this.third;
        boolean copyable = this.flag;
        int defaults = this.bits;
        JourneyViews.labeledStat(label, (String)this.second, (Modifier)this.first, copyable, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
