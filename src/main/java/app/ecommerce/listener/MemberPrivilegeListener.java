/*
 * Callbacks from the member privilege dialog to the screen that showed it.
 */
package app.ecommerce.listener;

/**
 * The member privilege dialog's policy and cancel buttons.
 */
public interface MemberPrivilegeListener {
    void onPolicyClick();

    void onPrivilegeCancelClick();
}
