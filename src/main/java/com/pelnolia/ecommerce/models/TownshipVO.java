/*
 * Names a township by id and name, along with the DivisionVO it belongs to, which Gson reads under
 * the key divisionDTO. The class is Serializable, so Java serialization of an instance also needs
 * the referenced DivisionVO to be serializable. The no-argument constructor goes through a mask
 * constructor that supplies defaults.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TownshipVO implements Serializable {

    @SerializedName("divisionDTO")
    private DivisionVO divisionDTO;

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    public TownshipVO(Integer id, String name, DivisionVO divisionVO) {
        this.id = id;
        this.name = name;
        this.divisionDTO = divisionVO;
    }

    public final DivisionVO getDivisionDTO() {
        return this.divisionDTO;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setDivisionDTO(DivisionVO divisionVO) {
        this.divisionDTO = divisionVO;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Each set mask bit swaps in a default: bit 1 gives id 0, bit 2 an empty name and bit 4 a null
     * division.
     */
    public TownshipVO(Integer id, String name, DivisionVO divisionVO, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? Integer.valueOf(0) : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? null : divisionVO);
    }

    public TownshipVO() {
        // 7 sets all three bits, so the result has id 0, an empty name and no division.
        this(null, null, null, 7, null);
    }
}
