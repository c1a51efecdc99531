package com.pelnolia.ecommerce.models.ecommerce;

import i.f.c.e0.b;

public enum PromotionType {
    @b("0") ALL(0),
    @b("1") FLASH_SALE(11),
    @b("2") MEMBER_ONLY(2),
    @b("3") NON_MEMBER(3);
    
    private final int code;

    PromotionType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
