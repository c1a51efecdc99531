package com.pelnolia.ecommerce.models.ecommerce;

import i.f.c.e0.b;

public enum SectionType {
    @b("1") FLASH_SALE(1),
    @b("2") PROMOTION(2),
    @b("3") RECENTLY_VIEW(3),
    @b("4") HOT_SALE(4),
    @b("5") POPULAR_CATEGORY(5),
    @b("6") RECOMMENDED_BRAND(6),
    @b("7") POPULAR_ITEM(7);
    
    private final int type;

    SectionType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
