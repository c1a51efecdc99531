/*
 * Gson wraps the member's Profile under the "profile" key; getProfile returns null when the reply
 * omits it.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.Profile;

public final class ProfileResponse extends BaseResponse {
    @SerializedName("profile")
    private Profile profile;

    public ProfileResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final Profile getProfile() {
        return this.profile;
    }
}
