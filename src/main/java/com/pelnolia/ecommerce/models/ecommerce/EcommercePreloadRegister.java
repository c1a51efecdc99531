/*
 * Bundles a list of divisions, a list of townships and three term-and-condition texts into one
 * object that Gson fills from JSON and that implements Serializable. Field initializers start the
 * lists as empty ArrayLists and the texts as "", so a payload that lacks a key leaves an empty but
 * usable value instead of null.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.DivisionVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class EcommercePreloadRegister implements Serializable {
    @SerializedName("divisionList")
    private List<DivisionVO> divisionList = new ArrayList<>();
    @SerializedName("termAndCondition")
    private String termAndCondition = "";
    @SerializedName("termAndConditionUnicode")
    private String termAndConditionUnicode = "";
    @SerializedName("termAndConditionZawgyi")
    private String termAndConditionZawgyi = "";
    /**
     * Each township entry carries its own divisionId, and nothing here checks that the id matches
     * an entry in divisionList.
     */
    @SerializedName("townshipList")
    private List<EcommerceTownshipVO> townshipList = new ArrayList<>();

    /**
     * The getters return the stored lists themselves rather than copies, so any change a caller
     * makes to them shows up in this object.
     */
    public final List<DivisionVO> getDivisionList() {
        return this.divisionList;
    }

    public final String getTermAndCondition() {
        return this.termAndCondition;
    }

    public final String getTermAndConditionUnicode() {
        return this.termAndConditionUnicode;
    }

    public final String getTermAndConditionZawgyi() {
        return this.termAndConditionZawgyi;
    }

    public final List<EcommerceTownshipVO> getTownshipList() {
        return this.townshipList;
    }

    /**
     * The setters replace the list reference, and passing null removes the empty-list default.
     */
    public final void setDivisionList(List<DivisionVO> divisionList) {
        this.divisionList = divisionList;
    }

    public final void setTermAndCondition(String termAndCondition) {
        this.termAndCondition = termAndCondition;
    }

    public final void setTermAndConditionUnicode(String termAndConditionUnicode) {
        this.termAndConditionUnicode = termAndConditionUnicode;
    }

    public final void setTermAndConditionZawgyi(String termAndConditionZawgyi) {
        this.termAndConditionZawgyi = termAndConditionZawgyi;
    }

    public final void setTownshipList(List<EcommerceTownshipVO> townshipList) {
        this.townshipList = townshipList;
    }
}
