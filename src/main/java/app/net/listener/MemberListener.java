/*
 * Member and password checks deliver typed responses, while flag and count changes deliver a boxed
 * Integer.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.CheckMemberResponse;
import com.pelnolia.ecommerce.network.response.CheckPasswordResponse;

public interface MemberListener extends ApiListener {
    void onMemberChecked(String message, CheckMemberResponse response);

    void onPasswordChecked(String message, CheckPasswordResponse response);

    /**
     * Integer, not int, so a null value must be checked before unboxing.
     */
    void onMemberFlagChanged(String message, Integer reason);

    void onMemberCountChanged(String message, Integer countLimit);
}
