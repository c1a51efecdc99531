/*
 * Gson model of a division: a numeric id and its display name.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A division (region). Serializable, as TownshipVO that holds it is.
 */
public final class DivisionVO implements Serializable {
    /**
     * Boxed Long, so a missing id reads as null rather than 0.
     */
    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    public DivisionVO() {
    }

    public final Long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }
}
