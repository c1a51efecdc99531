package com.pelnolia.ecommerce.models.ecommerce;

import i.f.c.e0.b;

import l.r.b.h_2;

/**
 * Immutable variation: all three fields are final and have no setters.
 */
public final class VariationVO {

    @b("id")
    private final long id;

    @b("code")
    private final String code;

    @b("desc")
    private final String desc;

    /**
     * code and desc go through h_2.e before assignment. id is a primitive long and cannot be null.
     */
    public VariationVO(long id, String code, String desc) {
        h_2.e(code, "code");
        h_2.e(desc, "desc");
        this.id = id;
        this.code = code;
        this.desc = desc;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final long getId() {
        return this.id;
    }
}
