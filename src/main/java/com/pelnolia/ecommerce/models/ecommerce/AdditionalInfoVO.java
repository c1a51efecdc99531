/*
 * Immutable label–value record with a numeric id and a sequence number; Gson maps the annotated
 * JSON keys onto its fields, and the getters only read them back.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class AdditionalInfoVO {
    @SerializedName("label")
    private final String label;

    @SerializedName("id")
    private final long id;

    @SerializedName("seqNo")
    private final int seqNo;
    @SerializedName("value")
    private final String value;

    /**
     * The parameter order is id, label, value, seqNo, which differs from the field order, so
     * positional callers must follow this signature.
     */
    public AdditionalInfoVO(long id, String label, String value, int seqNo) {
        this.id = id;
        this.label = label;
        this.value = value;
        this.seqNo = seqNo;
    }

    public final long getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getSeqNo() {
        return this.seqNo;
    }

    public final String getValue() {
        return this.value;
    }
}
