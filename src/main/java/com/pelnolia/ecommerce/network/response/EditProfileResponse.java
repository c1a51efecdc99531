/*
 * Reply returning an updated Profile model with the inherited status fields.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.Profile;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EditProfileResponse extends BaseResponse {
   /**
    * Starts as a fresh Profile, so getProfile is non-null unless setProfile(null) is called.
    */
   @SerializedName("profile")
   private Profile profile = new Profile();

   public final Profile getProfile() {
      return this.profile;
   }

   public final void setProfile(Profile profile) {
      this.profile = profile;
   }

   public EditProfileResponse() {
      super((Integer)null, (String)null, (String)null, (List)null, 0,"",63, (DefaultConstructorMarker)null);
   }
}
