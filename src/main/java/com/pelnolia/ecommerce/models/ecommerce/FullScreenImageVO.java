/*
 * An immutable pair of an image string and a showPro1Logo flag, both set once in the constructor
 * and read through getters; it has no JSON mapping.
 */
package com.pelnolia.ecommerce.models.ecommerce;

public final class FullScreenImageVO {
    private final String image;
    private final boolean showPro1Logo;

    public FullScreenImageVO(String image, boolean showPro1Logo) {
        super();
        this.image = image;
        this.showPro1Logo = showPro1Logo;
    }

    public final String getImage() {
        return this.image;
    }

    public final boolean getShowPro1Logo() {
        return this.showPro1Logo;
    }
}
