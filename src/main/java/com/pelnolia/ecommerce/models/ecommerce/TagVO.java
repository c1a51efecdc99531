package com.pelnolia.ecommerce.models.ecommerce;

import i.f.c.e0.b;

import l.r.b.h_2;

/**
 * The field named Long holds the id argument, and getLong returns it.
 */
public final class TagVO {

    @b("id")
    private final int Long;

    @b("tag")
    private final String tag;

    public TagVO(int id, String tag) {
        h_2.e(tag, "tag");
        this.Long = id;
        this.tag = tag;
    }

    public final int getLong() {
        return this.Long;
    }

    public final String getTag() {
        return this.tag;
    }
}
