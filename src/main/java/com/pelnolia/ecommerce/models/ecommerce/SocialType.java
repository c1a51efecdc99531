package com.pelnolia.ecommerce.models.ecommerce;

import i.f.c.e0.b;

public enum SocialType {
    @b("0") OTHERS(0),
    @b("1") FACEBOOK(1),
    @b("2") MESSENGER(2),
    @b("3") INSTAGRAM(3),
    @b("4") YOUTUBE(4),
    @b("5") VIBER(5),
    @b("6") WECHAT(6),
    @b("7") LINE(7);
    
    private final int code;

    SocialType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
