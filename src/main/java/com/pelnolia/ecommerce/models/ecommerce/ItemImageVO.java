/*
 * Holds one image entry: the owning item id, an image URL, a showPro1Logo flag and a pro1LogoUrl
 * string, all final and mapped to JSON keys through Gson annotations. These are the same two logo
 * keys that HomeSectionItemDetailVO carries.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ItemImageVO {
    @SerializedName("itemId")
    private final long itemId;

    @SerializedName("url")
    private final String url;

    @SerializedName("showPro1Logo")
    private final boolean showPro1Logo;

    @SerializedName("pro1LogoUrl")
    private final String pro1LogoUrl;

    /**
     * Rejects a null url or pro1LogoUrl; nothing requires pro1LogoUrl to be non-empty when
     * showPro1Logo is true.
     */
    public ItemImageVO(long itemId, String url, boolean showPro1Logo, String pro1LogoUrl) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(pro1LogoUrl, "pro1LogoUrl");
        this.itemId = itemId;
        this.url = url;
        this.showPro1Logo = showPro1Logo;
        this.pro1LogoUrl = pro1LogoUrl;
    }

    public final long getItemId() {
        return this.itemId;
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

    // Each set bit in defaultsMask replaces the matching argument with its default value
    public ItemImageVO(long itemId, String url, boolean showPro1Logo, String pro1LogoUrl, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask 15, passed by the no-argument constructor, sets bits 1, 2, 4 and 8, giving 0, "",
        // false and "".
        this((defaultsMask & 1) != 0 ? 0 : itemId, (defaultsMask & 2) != 0 ? "" : url, (defaultsMask & 4) != 0 ? false : showPro1Logo, (defaultsMask & 8) != 0 ? "" : pro1LogoUrl);
    }

    public ItemImageVO() {
        this(0, null, false, null, 15, null);
    }
}
