/*
 * Forwards taps on the member home shortcuts to the host, one callback per destination.
 */
package app.ecommerce.listener;

/**
 * The member home screen's four shortcut buttons, one method each.
 */
public interface MemberHomeActionListener {

    void onMyQrClick();

    void onPromotionsClick();

    void onMemberPrivilegeClick();

    void onNearestBranchClick();
}
