/*
 * Captures the arguments of ButtonBar.textContent so that invoke can repeat that call with a new
 * first argument. The second argument is unboxed and discarded.
 */
package app.ai.ui;

import app.ui3.ButtonBar;

public final class TextContentLambda implements Q7.n_2 {
    public final String title;
    public final int changed;
    public final String label;
    public final int size;
    public final String description;
    public final Q7.k_2 onClick;
    public final boolean enabled;
    public final int changedFlags;
    public final int tint;
    public final M0.q_2 content;
    public final String hint;
    public final boolean loading;

    /**
     * Parameters map as follows: str to title, function1 to onClick, str2 to label, modifier to
     * content, i to tint, i2 to size, z to enabled, str3 to hint, str4 to description, z2 to
     * loading, i3 to changed and i4 to changedFlags. invoke passes them on in that same order.
     */
    public TextContentLambda(String str, Q7.k_2 function1, String str2, M0.q_2 modifier, int i, int i2, boolean z, String str3, String str4, boolean z2, int i3, int i4) {
        this.title = str;
        this.onClick = function1;
        this.label = str2;
        this.content = modifier;
        this.tint = i;
        this.size = i2;
        this.enabled = z;
        this.hint = str3;
        this.description = str4;
        this.loading = z2;
        this.changed = i3;
        this.changedFlags = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        A0.s_2 composer = (A0.s_2) obj;
        ((Number) obj2).intValue();
        // changed gets bit 0 set and goes through A0.e_2.e0 inline, so 2 becomes 3, while
        // changedFlags is passed unchanged.
        ButtonBar.textContent(
                this.title,
                this.onClick,
                this.label,
                this.content,
                this.tint,
                this.size,
                this.enabled,
                this.hint,
                this.description,
                this.loading,
                composer,
                A0.e_2.e0(this.changed | 1),
                this.changedFlags);
        return B7.D_2.a;
    }
}
