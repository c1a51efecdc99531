/*
 * Body of the in-store promotion list reply, holding the promotions under "instorePromotionList",
 * with constructors that fall back to an empty list.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.models.ecommerce.InStorePromotionVO;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InStorePromotionListResponseBody {
    @SerializedName("instorePromotionList")
    private final List<InStorePromotionVO> instorePromotionList;

    public InStorePromotionListResponseBody(List<InStorePromotionVO> list) {
        // Stores the list as given, null included, because only the masked path substitutes an
        // empty list.
        this.instorePromotionList = list;
    }

    public final List<InStorePromotionVO> getInstorePromotionList() {
        return this.instorePromotionList;
    }

    // Bit 0 of the mask selects the default (empty list) value
    public InStorePromotionListResponseBody(List list, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    public InStorePromotionListResponseBody() {
        // Passes mask 1, so a body built this way starts with an empty list, which Gson replaces
        // if the key exists.
        this(null, 1, null);
    }
}
