/*
 * Holds one static step that closes the given screen's progress first and then finishes it; the
 * private constructor keeps the class from being instantiated.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

/**
 * What the change-password screen does once the server has accepted the new password: the
 * loading dialog closes and the screen finishes, as the e-mail and phone change screens do.
 */
public final class PasswordChangeActions {

    private PasswordChangeActions() {
    }

    public static void onChanged(ChangePasswordActivity activity) {
        activity.dismissProgress();
        activity.finish();
    }
}
