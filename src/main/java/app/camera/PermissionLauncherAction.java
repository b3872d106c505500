/*
 * Runs one of several launch requests on a shared ActivityLauncher, chosen by caseIndex. Depending
 * on the case, the argument is an Intent2 from IntentFactory, the camera permission name, a single
 * MIME type, or an array of MIME types. Each call returns Unit.
 */
package app.camera;

import app.activity.ActivityLauncher;

import app.intent.Intent2;

import alumni.ui2.IntentFactory;

import app.functional.ValueProvider;

import app.lang.Unit;

public final class PermissionLauncherAction implements ValueProvider {
    public final int caseIndex;
    public final ActivityLauncher launcher;

    public PermissionLauncherAction(ActivityLauncher activityLauncher, int caseIndex) {
        this.caseIndex = caseIndex;
        this.launcher = activityLauncher;
    }

    @Override
    public final Object provide() {
        switch (this.caseIndex) {
            // Cases 0, 2 and 4 behave the same way: each builds a fresh intent and launches it.
            case 0: {
                Intent2 request = IntentFactory.create();
                this.launcher.launch(request);
                return Unit.INSTANCE;
            }
            case 1:
                this.launcher.launch("android.permission.CAMERA");
                return Unit.INSTANCE;
            case 2: {
                Intent2 request = IntentFactory.create();
                this.launcher.launch(request);
                return Unit.INSTANCE;
            }
            case 3: {
                // Six types are accepted: PDF, PNG, JPEG, plain text, ZIP and Word documents.
                String[] mimeTypes = {"application/pdf", "image/png", "image/jpeg", "text/plain", "application/zip",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document"};
                this.launcher.launch(mimeTypes);
                return Unit.INSTANCE;
            }
            case 4: {
                Intent2 request = IntentFactory.create();
                this.launcher.launch(request);
                return Unit.INSTANCE;
            }
            case 5: {
                // Cases 5 and 6 are identical and accept a PDF or any image type.
                String[] mimeTypes = {"application/pdf", "image/*"};
                this.launcher.launch(mimeTypes);
                return Unit.INSTANCE;
            }
            case 6: {
                String[] mimeTypes = {"application/pdf", "image/*"};
                this.launcher.launch(mimeTypes);
                return Unit.INSTANCE;
            }
            default:
                // Reached for any index not listed above, such as 7 or -1, and asks for any image
                // type.
                this.launcher.launch("image/*");
                return Unit.INSTANCE;
        }
    }
}
