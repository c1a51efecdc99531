/*
 * Holds one gallery entry parsed by Gson: an id, a media url, and the showPro1Logo flag with
 * pro1LogoUrl. The no-argument constructor goes through the mask constructor, which supplies
 * defaults before the full constructor rejects a null url or pro1LogoUrl; the setters for those
 * two apply the same check.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductGalleryVO {

    public ProductGalleryVO() {
        // 15 is 0xF, covering all four parameters, so the result has id 0, url and pro1LogoUrl set
        // to "", and showPro1Logo false.
        this(0L, null, false, null, 15, null);
    }

    @SerializedName("id")
    private long id;
    @SerializedName("url")
    private String url;
    @SerializedName("showPro1Logo")
    private boolean showPro1Logo;
    @SerializedName("pro1LogoUrl")
    private String pro1LogoUrl;

    public ProductGalleryVO(long id, String url, boolean showPro1Logo, String pro1LogoUrl) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(pro1LogoUrl, "pro1LogoUrl");

        this.id = id;
        this.url = url;
        this.showPro1Logo = showPro1Logo;
        this.pro1LogoUrl = pro1LogoUrl;
    }

    public final long getId() {
        return this.id;
    }

    public final String getPro1LogoUrl() {
        return this.pro1LogoUrl;
    }

    public final boolean getShowPro1Logo() {
        return this.showPro1Logo;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setPro1LogoUrl(String pro1LogoUrl) {
        Intrinsics.checkNotNullParameter(pro1LogoUrl, "<set-?>");
        this.pro1LogoUrl = pro1LogoUrl;
    }

    public final void setShowPro1Logo(boolean showPro1Logo) {
        this.showPro1Logo = showPro1Logo;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }

    // Substitutes a default for every argument whose bit is set in mask.
    public ProductGalleryVO(long id, String url, boolean showPro1Logo, String pro1LogoUrl, int mask,
                            DefaultConstructorMarker marker) {
        // For example, mask 8 with a null pro1LogoUrl yields "" and passes the null check, while a
        // null url still throws unless bit 2 is also set.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : url, (mask & 4) != 0 ? false : showPro1Logo,
                (mask & 8) != 0 ? "" : pro1LogoUrl);
    }
}
