/*
 * Serializable occupation entry with an id and a name. Gson fills it through the no-argument
 * constructor, and code can build one directly through the two-argument constructor.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class Occupation implements Serializable {
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    public Occupation() {
    }

    public Occupation(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }
}
