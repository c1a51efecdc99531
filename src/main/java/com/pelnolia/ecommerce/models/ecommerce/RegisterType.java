package com.pelnolia.ecommerce.models.ecommerce;

import i.f.c.e0.b;

public enum RegisterType {
    @b("1") NORMAL_REGISTER(1),
    @b("2") FACEBOOK_REGISTER(2),
    @b("3") GOOGLE_REGISTER(3);
    
    private final int type;

    RegisterType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
