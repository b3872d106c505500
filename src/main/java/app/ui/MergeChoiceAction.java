/*
 * Builds a callback that hands TalentProfileViewModel.loadForKey a status text and a newly created
 * coroutine object holding the existing and the incoming entry, then returns Unit.
 */
package app.ui;

import app.functional.ValueProvider;
import common.Unit;

/** Resolves a duplicate: merges the two entries or keeps both. */
public final class MergeChoiceAction implements ValueProvider {
    public final int kind; public final TalentProfileViewModel scope; public final OrgApi existing; public final QbMerge incoming;
    public MergeChoiceAction(TalentProfileViewModel scope, OrgApi existing, QbMerge incoming, int kind) {
        this.kind = kind; this.scope = scope; this.existing = existing; this.incoming = incoming;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Kind 0 uses RefreshCoroutine; every other kind uses ProfileSyncCoroutine2. Both
                // receive null as their third argument, and a new instance is made on each invoke.
                RefreshCoroutine refreshCoroutine = new RefreshCoroutine(existing, incoming, null);
                TalentProfileViewModel.loadForKey(scope, "Merged. The first wording is kept.", refreshCoroutine);

                return Unit.INSTANCE;
            }
            default: {
                ProfileSyncCoroutine2 profileSyncCoroutine2 = new ProfileSyncCoroutine2(existing, incoming, null);
                TalentProfileViewModel.loadForKey(scope, "Kept both", profileSyncCoroutine2);
                return Unit.INSTANCE;
            }
        }

    }
}
