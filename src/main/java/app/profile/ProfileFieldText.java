/*
 * Draws one fixed piece of profile-edit text or one icon, chosen by classId, as a callable that
 * takes a composer and a change mask. The static block creates twelve shared instances with
 * classIds 0 to 11, and ProfileEditComposables wraps each of them in a T0.a_2. invoke switches on
 * classId. Cases 0 to 8 and 10 pass a literal string to b7_2.b, case 9 draws a vector built once
 * and kept in A3_2.a, and the default case draws the icon from E4.q_2.a(). Every branch first
 * checks the mask: when its low two bits are 2 and the composer's C() is true, it only calls P().
 */
package app.profile;

import E4.A3_2;

import H0.b7_2;
import H0.h3_2;

import L0.W0_2;

public final class ProfileFieldText implements F8.n_2 {
    /**
     * Field names do not always match what is drawn. aboutLabel has classId 4 and shows the
     * one-line example hint, while headlineLabel has classId 3 and shows the word Headline.
     */
    public static final ProfileFieldText aboutLabel;
    public static final ProfileFieldText changePhotoLabel;
    public static final ProfileFieldText cityLabel;
    public static final ProfileFieldText emailPlaceholder;
    public static final ProfileFieldText fallbackLogo;
    public static final ProfileFieldText fullNameLabel;
    public static final ProfileFieldText headlineLabel;
    public static final ProfileFieldText languageLabel;
    public static final ProfileFieldText photoIdNotice;
    public static final ProfileFieldText translateIcon;
    public static final ProfileFieldText usernameLabel;
    public static final ProfileFieldText usernameRules;
    /**
     * Picks the branch in invoke. The static block assigns 0 to 11, one per instance.
     */
    public final int classId;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int $changed;
        // Each case casts obj to the composer and obj2 to a Number, so passing other types throws
        // ClassCastException.
        switch (this.classId) {
            case 0:
                L0.p_2 it = (L0.p_2) obj;
                $changed = ((Number) obj2).intValue();
                // With $changed = 6, (6 & 3) is 2, so drawing depends on it.C(). With $changed =
                // 4, (4 & 3) is 0, so the text is always drawn.
                if (($changed & 3) == 2 && it.C()) {
                    it.P();
                } else {
                    // Every text branch passes the same argument pattern to b7_2.b and differs
                    // only in the string and the composer variable.
                    b7_2.b("Change your photo?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 6, 0, 131070);
                }
                break;
            case 1:
                L0.p_2 it2 = (L0.p_2) obj;
                $changed = ((Number) obj2).intValue();
                if (($changed & 3) == 2 && it2.C()) {
                    it2.P();
                } else {
                    b7_2.b("Your Brightpath ID uses your photo. Changing it asks you to re-verify your ID before the card shows as valid again.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it2, 6, 0, 131070);
                }
                break;
            case 2:
                L0.p_2 it3 = (L0.p_2) obj;
                $changed = ((Number) obj2).intValue();
                if (($changed & 3) == 2 && it3.C()) {
                    it3.P();
                } else {
                    b7_2.b("Full name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it3, 6, 0, 131070);
                }
                break;
            case 3:
                L0.p_2 it4 = (L0.p_2) obj;
                $changed = ((Number) obj2).intValue();
                if (($changed & 3) == 2 && it4.C()) {
                    it4.P();
                } else {
                    b7_2.b("Headline", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it4, 6, 0, 131070);
                }
                break;
            case 4:
                L0.p_2 it5 = (L0.p_2) obj;
                $changed = ((Number) obj2).intValue();
                if (($changed & 3) == 2 && it5.C()) {
                    it5.P();
                } else {
                    b7_2.b("One line about you, like “Data engineer · Python, SQL”.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it5, 6, 0, 131070);
                }
                break;
            case 5:
                L0.p_2 it6 = (L0.p_2) obj;
                $changed = ((Number) obj2).intValue();
                if (($changed & 3) == 2 && it6.C()) {
                    it6.P();
                } else {
                    b7_2.b("City", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it6, 6, 0, 131070);
                }
                break;
            case 6:
                L0.p_2 it7 = (L0.p_2) obj;
                $changed = ((Number) obj2).intValue();
                if (($changed & 3) == 2 && it7.C()) {
                    it7.P();
                } else {
                    b7_2.b("Username (for your public page)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it7, 6, 0, 131070);
                }
                break;
            case 7:
                L0.p_2 it8 = (L0.p_2) obj;
                $changed = ((Number) obj2).intValue();
                if (($changed & 3) == 2 && it8.C()) {
                    it8.P();
                } else {
                    // This branch only shows the username rule as text; nothing in this class
                    // checks a username against it.
                    b7_2.b("3–30 letters, numbers, dots or underscores", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it8, 6, 0, 131070);
                }
                break;
            case 8:
                L0.p_2 it9 = (L0.p_2) obj;
                $changed = ((Number) obj2).intValue();
                if (($changed & 3) == 2 && it9.C()) {
                    it9.P();
                } else {
                    b7_2.b("Language", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it9, 6, 0, 131070);
                }
                break;
            case 9:
                L0.p_2 it10 = (L0.p_2) obj;
                $changed = ((Number) obj2).intValue();
                if (($changed & 3) == 2 && it10.C()) {
                    it10.P();
                } else {
                    // Build the "Outlined.Translate" vector once and cache it
                    k1.f_2 translate = A3_2.a;
                    // The vector is built only while A3_2.a is null. Once it is stored, every
                    // later call for classId 9 reuses that same object.
                    if (translate == null) {
                        // The builder receives the name Outlined.Translate and four 24.0F values.
                        // The path commands below then feed k1.e_2.a once, with a single fill made
                        // from e1.v_2.b.
                        k1.e_2 builder = new k1.e_2("Outlined.Translate", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int defaultFillType = k1.G_2.a;
                        e1.T_2 fill = new e1.T_2(e1.v_2.b);
                        W0_2 path = A0.q_2.u(12.87F, 15.07F, -2.54F, -2.51F);
                        path.g(0.03F, -0.03F);
                        path.c(1.74F, -1.94F, 2.98F, -4.17F, 3.71F, -6.53F);
                        path.f(17.0F, 6.0F);
                        path.f(17.0F, 4.0F);
                        path.e(-7.0F);
                        path.f(10.0F, 2.0F);
                        path.f(8.0F, 2.0F);
                        path.n(2.0F);
                        path.f(1.0F, 4.0F);
                        path.n(1.99F);
                        path.e(11.17F);
                        path.b(11.5F, 7.92F, 10.44F, 9.75F, 9.0F, 11.35F);
                        path.b(8.07F, 10.32F, 7.3F, 9.19F, 6.69F, 8.0F);
                        path.e(-2.0F);
                        path.c(0.73F, 1.63F, 1.73F, 3.17F, 2.98F, 4.56F);
                        path.g(-5.09F, 5.02F);
                        path.f(4.0F, 19.0F);
                        path.g(5.0F, -5.0F);
                        F0.a_2.A(path, 3.11F, 3.11F, 0.76F, -2.04F);
                        path.h(18.5F, 10.0F);
                        path.e(-2.0F);
                        path.f(12.0F, 22.0F);
                        path.e(2.0F);
                        path.g(1.12F, -3.0F);
                        path.e(4.75F);
                        path.f(21.0F, 22.0F);
                        path.e(2.0F);
                        path.g(-4.5F, -12.0F);
                        path.a();
                        path.h(15.88F, 17.0F);
                        path.g(1.62F, -4.33F);
                        path.f(19.12F, 17.0F);
                        path.e(-3.24F);
                        path.a();
                        // The finished path and fill are added to the builder before builder.b()
                        // produces the vector that is cached.
                        k1.e_2.a(builder, path.s, fill);
                        translate = builder.b();
                        A3_2.a = translate;
                    }
                    // h3_2.a draws the vector with a null second argument, whether the vector was
                    // just built or reused.
                    h3_2.a(translate, null, null, 0L, it10, 48, 12);
                }
                break;
            case 10:
                L0.p_2 it11 = (L0.p_2) obj;
                $changed = ((Number) obj2).intValue();
                if (($changed & 3) == 2 && it11.C()) {
                    it11.P();
                } else {
                    b7_2.b("you@example.com", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it11, 6, 0, 131070);
                }
                break;
            // Reached by classId 11 (fallbackLogo) and by any other value outside 0 to 10, since
            // the constructor is public and does no range check.
            default:
                L0.p_2 it12 = (L0.p_2) obj;
                $changed = ((Number) obj2).intValue();
                if (($changed & 3) == 2 && it12.C()) {
                    it12.P();
                } else {
                    // Unlike case 9, the icon is fetched from E4.q_2.a() on every call and is
                    // given a modifier from c_2.n(X0.n_2.b, 16) instead of null.
                    h3_2.a(E4.q_2.a(), null, androidx.compose.foundation.layout.c_2.n(X0.n_2.b, 16), 0L, it12, 432, 8);
                }
                break;
        }
        // Every branch, including the skip path, returns the shared B_2.a value.
        return app.util.coroutine.B_2.a;
    }

    static {
        // The order here fixes which classId each field gets, so changing a number changes what
        // that field draws.
        changePhotoLabel = new ProfileFieldText(0);
        photoIdNotice = new ProfileFieldText(1);
        fullNameLabel = new ProfileFieldText(2);
        headlineLabel = new ProfileFieldText(3);
        aboutLabel = new ProfileFieldText(4);
        cityLabel = new ProfileFieldText(5);
        usernameLabel = new ProfileFieldText(6);
        usernameRules = new ProfileFieldText(7);
        languageLabel = new ProfileFieldText(8);
        translateIcon = new ProfileFieldText(9);
        emailPlaceholder = new ProfileFieldText(10);
        fallbackLogo = new ProfileFieldText(11);
    }

    public ProfileFieldText(int i) {
        this.classId = i;
    }
}
