/*
 * Builds twenty-three shared T0.a_2 values once at class load, from two sources. Eleven wrap
 * StringComposables constants for the named labels and icons. The twelve CONTENT_n fields wrap the
 * MoreComposables constant with the same number. Every value is built with false and its own fixed
 * int key. No field reads another, so the assignment order in the static block does not matter.
 */
package app.review;

/**
 * Composable lambdas wrapping the shared label and icon content.
 */
public abstract class LabelStyles {
    public static final T0.a_2 COMPANY_GRADES_ICON;
    public static final T0.a_2 SEARCH_ICON;
    public static final T0.a_2 CLEAR_SEARCH_ICON;
    public static final T0.a_2 RATED_FOUR_AND_UP_LABEL;
    public static final T0.a_2 CONTENT_10;
    public static final T0.a_2 CONTENT_11;
    public static final T0.a_2 WEBSITE_LABEL;
    public static final T0.a_2 WEBSITE_ICON;
    public static final T0.a_2 CHOOSE_COMPANY_ICON;
    public static final T0.a_2 CONTENT_0;
    public static final T0.a_2 CONTENT_1;
    public static final T0.a_2 COMPANY_NAME_LABEL;
    public static final T0.a_2 COMPANY_SEARCH_ICON;
    public static final T0.a_2 CONTENT_2;
    public static final T0.a_2 JOB_TITLE_CONTAINS_LABEL;
    public static final T0.a_2 LOCATION_LABEL;
    public static final T0.a_2 CONTENT_3;
    public static final T0.a_2 CONTENT_4;
    public static final T0.a_2 CONTENT_5;
    public static final T0.a_2 CONTENT_6;
    public static final T0.a_2 CONTENT_7;
    public static final T0.a_2 CONTENT_8;
    public static final T0.a_2 CONTENT_9;

    static {
        COMPANY_GRADES_ICON = new T0.a_2(StringComposables.COMPANY_GRADES_ICON, false, -35518064);
        // SEARCH_ICON, COMPANY_SEARCH_ICON and CHOOSE_COMPANY_ICON all wrap StringComposables
        // kinds that draw the same AppIcons.search image. Only CHOOSE_COMPANY_ICON gives it a
        // description.
        SEARCH_ICON = new T0.a_2(StringComposables.SEARCH_ICON, false, 851466121);
        // CLEAR_SEARCH_ICON wraps kind 6, the only icon here taken from N4_2.a() rather than
        // AppIcons, described as Clear search.
        CLEAR_SEARCH_ICON = new T0.a_2(StringComposables.CLEAR_SEARCH_ICON, false, -948773328);
        RATED_FOUR_AND_UP_LABEL = new T0.a_2(StringComposables.RATED_FOUR_AND_UP_LABEL, false, -896804298);
        // CONTENT_n fields must keep the same number as their MoreComposables source, since
        // nothing else links them.
        CONTENT_10 = new T0.a_2(MoreComposables.CONTENT_10, false, -249841879);
        CONTENT_11 = new T0.a_2(MoreComposables.CONTENT_11, false, -2137048318);
        WEBSITE_LABEL = new T0.a_2(StringComposables.WEBSITE_LABEL, false, 895262571);
        // WEBSITE_ICON wraps kind 9, whose icon comes from E4.n_2.a() with a null description.
        WEBSITE_ICON = new T0.a_2(StringComposables.WEBSITE_ICON, false, 1129625838);
        CHOOSE_COMPANY_ICON = new T0.a_2(StringComposables.CHOOSE_COMPANY_ICON, false, -605627835);
        CONTENT_0 = new T0.a_2(MoreComposables.CONTENT_0, false, 319032120);
        CONTENT_1 = new T0.a_2(MoreComposables.CONTENT_1, false, 720912908);
        // COMPANY_NAME_LABEL is the StringComposables text kind 1, shown as the plain string
        // Company name.
        COMPANY_NAME_LABEL = new T0.a_2(StringComposables.COMPANY_NAME_LABEL, false, 1783912056);
        COMPANY_SEARCH_ICON = new T0.a_2(StringComposables.COMPANY_SEARCH_ICON, false, -296671622);
        CONTENT_2 = new T0.a_2(MoreComposables.CONTENT_2, false, 1043267971);
        JOB_TITLE_CONTAINS_LABEL = new T0.a_2(StringComposables.JOB_TITLE_CONTAINS_LABEL, false, -770283897);
        LOCATION_LABEL = new T0.a_2(StringComposables.LOCATION_LABEL, false, -862354960);
        CONTENT_3 = new T0.a_2(MoreComposables.CONTENT_3, false, -220756988);
        CONTENT_4 = new T0.a_2(MoreComposables.CONTENT_4, false, 15050010);
        CONTENT_5 = new T0.a_2(MoreComposables.CONTENT_5, false, 1235006498);
        CONTENT_6 = new T0.a_2(MoreComposables.CONTENT_6, false, 933903642);
        CONTENT_7 = new T0.a_2(MoreComposables.CONTENT_7, false, -1034600706);
        CONTENT_8 = new T0.a_2(MoreComposables.CONTENT_8, false, -121826810);
        CONTENT_9 = new T0.a_2(MoreComposables.CONTENT_9, false, -2094672130);
    }
}
