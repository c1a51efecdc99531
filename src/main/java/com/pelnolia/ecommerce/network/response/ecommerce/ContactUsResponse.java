/*
 * Carries contact details: additional links, hotline numbers, a single social-link object and
 * video entries, alongside the BaseResponse fields. The constructor seeds the three lists as empty
 * ArrayLists. Gson builds the object through that constructor, so a list whose key is missing from
 * the JSON reads as empty instead of null. socialLink has no default and stays null when its key
 * is missing. The setters replace fields outright.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.models.ecommerce.ContactUsEditionalVO;
import com.pelnolia.ecommerce.models.ecommerce.ContactUsHotlineVO;
import com.pelnolia.ecommerce.models.ecommerce.ContactUsSocialVO;
import com.pelnolia.ecommerce.models.ecommerce.ContactUsVideoVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ContactUsResponse extends BaseResponse {

    @SerializedName("editionalContactUsLink")
    private List<ContactUsEditionalVO> editionalContactUsLink;

    @SerializedName("hotlineNumbers")
    private List<ContactUsHotlineVO> hotlineNumbers;

    @SerializedName("socialLink")
    private ContactUsSocialVO socialLink;

    @SerializedName("videos")
    private List<ContactUsVideoVO> videos;

    /**
     * Mask 63 sets the six low bits, one for each leading argument, which are all passed here as
     * null or 0.
     */
    public ContactUsResponse() {
        super(null, null, null, null, 0, null, 63, null);
        this.editionalContactUsLink = new ArrayList();
        this.videos = new ArrayList();
        this.hotlineNumbers = new ArrayList();
    }

    public final List<ContactUsEditionalVO> getEditionalContactUsLink() {
        return this.editionalContactUsLink;
    }

    public final List<ContactUsHotlineVO> getHotlineNumbers() {
        return this.hotlineNumbers;
    }

    public final ContactUsSocialVO getSocialLink() {
        return this.socialLink;
    }

    public final List<ContactUsVideoVO> getVideos() {
        return this.videos;
    }

    /**
     * Replacing a list here drops the empty default; passing null makes the matching getter return
     * null.
     */
    public final void setEditionalContactUsLink(List<ContactUsEditionalVO> list) {
        this.editionalContactUsLink = list;
    }

    public final void setHotlineNumbers(List<ContactUsHotlineVO> list) {
        this.hotlineNumbers = list;
    }

    public final void setSocialLink(ContactUsSocialVO contactUsSocialVO) {
        this.socialLink = contactUsSocialVO;
    }

    public final void setVideos(List<ContactUsVideoVO> list) {
        this.videos = list;
    }
}
