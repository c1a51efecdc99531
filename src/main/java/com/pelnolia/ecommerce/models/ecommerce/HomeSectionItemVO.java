/*
 * Groups a titled list of HomeSectionItemDetailVO entries with a section type, a countdown flag
 * and length, and a sequence number, all filled by Gson from the keys in each @SerializedName. The
 * implicit constructor applies the field initializers, so absent keys leave type at POPULAR_ITEM,
 * the strings and data empty, and the rest zero or false.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HomeSectionItemVO {

    /**
     * Falls back to POPULAR_ITEM when the JSON has no "type" key; setType rejects null, so only an
     * explicit JSON null could clear it.
     */
    @SerializedName("type")
    private SectionType type = SectionType.POPULAR_ITEM;

    @SerializedName("title")
    private String title = "";

    @SerializedName("subTitle")
    private String subTitle = "";

    @SerializedName("data")
    private List<HomeSectionItemDetailVO> data = new ArrayList<>();

    /**
     * countDownTime and countDownInSecond have getters only, so deserialization is the one path
     * that sets them.
     */
    @SerializedName("countDownTime")
    private boolean countDownTime;

    @SerializedName("countDownInSecond")
    private long countDownInSecond;

    @SerializedName("seqNo")
    private int seqNo;

    public final long getCountDownInSecond() {
        return this.countDownInSecond;
    }

    public final boolean getCountDownTime() {
        return this.countDownTime;
    }

    public final List<HomeSectionItemDetailVO> getData() {
        return this.data;
    }

    public final int getSeqNo() {
        return this.seqNo;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final SectionType getType() {
        return this.type;
    }

    /**
     * Stores the list as given, without the null check that setTitle, setSubTitle and setType
     * apply.
     */
    public final void setData(List<HomeSectionItemDetailVO> data) {
        this.data = data;
    }

    public final void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public final void setSubTitle(String subTitle) {
        Intrinsics.checkNotNullParameter(subTitle, "<set-?>");
        this.subTitle = subTitle;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setType(SectionType sectionType) {
        Intrinsics.checkNotNullParameter(sectionType, "<set-?>");
        this.type = sectionType;
    }
}
