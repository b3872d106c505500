/*
 * Three shared Function2 instances that draw parts of the help search field, chosen by index.
 * Index 0 passes the text "Search help" to T5_2.b. Index 1 passes AppIcons.search to t2_2.a. Any
 * other index passes L_2.a() and "Clear search" to t2_2.a. Each instance is called with a Composer
 * and an int flag word.
 */
package app.help.ui;

import androidx.compose.runtime.Composer;

import app.data.load.AppIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.learn.L_2;

import w0.T5_2;
import w0.t2_2;

public final class HelpSearchContent implements Function2 {

	public static final HelpSearchContent searchHelp = new HelpSearchContent(0);
	public static final HelpSearchContent searchIcon = new HelpSearchContent(1);
	public static final HelpSearchContent clearSearchIcon = new HelpSearchContent(2);

	public final int index;

	public HelpSearchContent(int index) {
		this.index = index;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (index) {
			case 0 -> {
				Composer composer = (Composer) obj;
				// Drawing is skipped only when the low two bits of the flags equal 2 and the
				// composer reports skipping. For example, flags 6 (binary 110) give 2 and may
				// skip, while flags 5 give 1 and always draw.
				if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					T5_2.b("Search help", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
				}
				return Unit.INSTANCE;
			}
			case 1 -> {
				Composer composer = (Composer) obj;
				if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					// Unlike the default branch, this call passes null as the second argument, and
					// it uses flag value 54 where the default branch uses 48.
					t2_2.a(AppIcons.search, null, null, 0L, composer, 54, 12);
				}
				return Unit.INSTANCE;
			}
			default -> {
				Composer composer = (Composer) obj;
				if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					t2_2.a(L_2.a(), "Clear search", null, 0L, composer, 48, 12);
				}
				return Unit.INSTANCE;
			}
		}
	}
}
