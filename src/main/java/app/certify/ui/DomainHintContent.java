/*
 * Supplies two fixed text contents as two-argument callables that take a composer and a flags
 * number. The shared instances are built once in the static block. invoke picks one of two
 * hard-coded strings by variant and hands it with the composer to AppText.text, unless composition
 * can skip the call.
 */
package app.certify.ui;

import app.ui.lists.AppText;

import app.functions.Function2;

import app.runtime.Composer;

import app.util.coroutine.Unit;

public final class DomainHintContent implements Function2 {
    public static final DomainHintContent domainPlaceholder;
    public static final DomainHintContent hideDomainsLabel;
    // Selects which text invoke() shows.
    public final int variant;

    static {
        // Variant 0 becomes the hide-domains label and variant 1 the example placeholder. Any
        // variant other than 0 falls to the placeholder branch.
        DomainHintContent domainHintContent = new DomainHintContent(0);
        hideDomainsLabel = domainHintContent;
        DomainHintContent domainHintContent2 = new DomainHintContent(1);
        domainPlaceholder = domainHintContent2;
    }

    public DomainHintContent(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // The body is skipped only when the low two bits of the flags equal 2 and the
                // composer reports skipping; in every other case the text is emitted.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                AppText.text("Also hide from these company domains", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                    return unit;
                }
                AppText.text("e.g. acme.com, partner.co", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                return unit;
        }
    }
}
