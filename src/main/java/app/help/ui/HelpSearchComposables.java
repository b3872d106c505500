/*
 * Six shared d_2 values, each built from a content lambda, false and a fixed int. Three wrap
 * HelpSearchContent's placeholder, leading and trailing pieces, and three wrap HelpComposables
 * content.
 */
package app.help.ui;

import I0.d_2;

public abstract class HelpSearchComposables {

	public static final d_2 searchPlaceholder = new d_2(HelpSearchContent.searchHelp, false, 2116475295);
	public static final d_2 leadingIcon = new d_2(HelpSearchContent.searchIcon, false, -909893983);
	public static final d_2 trailingIcon = new d_2(HelpSearchContent.clearSearchIcon, false, -1209864422);

	public static final d_2 helpTitle = new d_2(HelpComposables.titleContent, false, 1893039171);
	public static final d_2 helpAction = new d_2(HelpComposables.actionContent, false, -1487743558);
	public static final d_2 helpFooter = new d_2(HelpComposables.footerContent, false, 473643096);
}
