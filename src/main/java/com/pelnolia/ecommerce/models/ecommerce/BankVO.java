/*
 * Immutable bank entry: an id, name, code, icon reference, sequence number, account number and
 * account holder. Each value is set once, through the constructor or by Gson from the annotated
 * keys, and the getters are the only way to read it.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public final class BankVO {

    @SerializedName("id")
    private final long id;
    @SerializedName("name")
    private final String name;
    @SerializedName("code")
    private final String code;
    @SerializedName("icon")
    private final String icon;
    @SerializedName("seqNo")
    private final int seqNo;
    /**
     * The account number is held as a String, so leading zeros and separators are kept exactly as
     * given.
     */
    @SerializedName("accountNo")
    private final String accountNo;
    @SerializedName("accountHolder")
    private final String accountHolder;

    /**
     * All seven values are assigned by position with no checks, so null strings pass straight
     * through to the getters.
     */
    public BankVO(long id, String name, String code, String icon, int seqNo, String accountNo, String accountHolder) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.icon = icon;
        this.seqNo = seqNo;
        this.accountNo = accountNo;
        this.accountHolder = accountHolder;
    }

    public final String getAccountHolder() {
        return this.accountHolder;
    }

    public final String getAccountNo() {
        return this.accountNo;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final int getSeqNo() {
        return this.seqNo;
    }
}
