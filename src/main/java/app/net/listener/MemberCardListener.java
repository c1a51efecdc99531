/*
 * One callback hands over a CheckMemberCardResponse with its message; ApiListener supplies the
 * error callbacks.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.CheckMemberCardResponse;

public interface MemberCardListener extends ApiListener {
    void onMemberCardChecked(String message, CheckMemberCardResponse response);

}
