/*
 * Holds one township, its id and name, together with the id and name of its division, mapped from
 * JSON by Gson. The no-argument constructor delegates to the full one with 0L ids and empty names,
 * so a new instance starts with no nulls.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class EcommerceTownshipVO {
    @SerializedName("divisionId")
    private Long divisionId;
    @SerializedName("divisionName")
    private String divisionName;
    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;

    public EcommerceTownshipVO() {
        this(0L, "", 0L, "");
    }

    /**
     * Parameters run id, name, divisionId, divisionName.
     */
    public EcommerceTownshipVO(Long id, String name, Long divisionId, String divisionName) {
        this.id = id;
        this.name = name;
        this.divisionId = divisionId;
        this.divisionName = divisionName;
    }

    public final Long getDivisionId() {
        return this.divisionId;
    }

    public final String getDivisionName() {
        return this.divisionName;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setDivisionId(Long divisionId) {
        this.divisionId = divisionId;
    }

    public final void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
