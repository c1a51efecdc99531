/*
 * Reply with contact details: a list of hotline numbers, one SocialLink object and a list of Video
 * models.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.HotLineNumber;
import com.pelnolia.ecommerce.models.SocialLink;
import com.pelnolia.ecommerce.models.Video;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContactUsResponse extends BaseResponse {
   /**
    * Only hotlineNumbers gets an initial empty list; socialLink and videos stay null until the
    * JSON or a setter fills them, so callers must check them before use.
    */
   @SerializedName("hotlineNumbers")
   private List<HotLineNumber> hotlineNumbers = (List)(new ArrayList());
   @SerializedName("socialLink")
   private SocialLink socialLink;
   @SerializedName("videos")
   private List<Video> videos;

   public final List<HotLineNumber> getHotlineNumbers() {
      return this.hotlineNumbers;
   }

   public final SocialLink getSocialLink() {
      return this.socialLink;
   }

   public final List<Video> getVideos() {
      return this.videos;
   }

   /**
    * Stores the list unchecked, so a null here replaces the empty default.
    */
   public final void setHotlineNumbers(List<HotLineNumber> hotlineNumbers) {
      this.hotlineNumbers = hotlineNumbers;
   }

   public final void setSocialLink(SocialLink socialLink) {
      this.socialLink = socialLink;
   }

   public final void setVideos(List<Video> videos) {
      this.videos = videos;
   }

   /**
    * Mask 63 sets the base defaults; the member fields keep the initial values described above.
    */
   public ContactUsResponse() {
      super((Integer)null, (String)null, (String)null, (List)null, 0,"",63, (DefaultConstructorMarker)null);
   }
}
