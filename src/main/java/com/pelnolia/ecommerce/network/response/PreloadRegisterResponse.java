/*
 * Gson reads one nested "preloadRegister" object into PreloadRegister. It holds the hotline
 * numbers, the choice lists for division, township, nationality, NRC number, NRC type and
 * occupation, and the terms text. The outer and nested classes both implement Serializable, so the
 * whole tree can go into Android argument bundles. Java serialization of the lists also needs
 * their elements, such as DivisionVO, to be serializable.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.DivisionVO;
import com.pelnolia.ecommerce.models.HotLineNumber;
import com.pelnolia.ecommerce.models.NationalityType;
import com.pelnolia.ecommerce.models.NrcNo;
import com.pelnolia.ecommerce.models.NrcType;
import com.pelnolia.ecommerce.models.Occupation;
import com.pelnolia.ecommerce.models.TownshipVO;
import java.io.Serializable;
import java.util.List;

/**
 * Loyalty register preload. Serializable: the register steps pass it on in their arguments.
 */
public final class PreloadRegisterResponse extends BaseResponse implements Serializable {
    /**
     * Null when the reply has no "preloadRegister" object, so callers must check it before reading
     * any list.
     */
    @SerializedName("preloadRegister")
    private PreloadRegister preloadRegister;

    public PreloadRegisterResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final PreloadRegister getPreloadRegister() {
        return this.preloadRegister;
    }

    /**
     * The preload itself; the screens read the hotline numbers from it.
     */
    public static final class PreloadRegister implements Serializable {
        /**
         * Each list in this class is null, not empty, when its key is missing from the reply. Gson
         * keeps the elements in the order the reply sends them.
         */
        @SerializedName("hotlineNumberList")
        private List<HotLineNumber> hotlineNumberList;

        public final List<HotLineNumber> getHotlineNumberList() {
            return this.hotlineNumberList;
        }

        // The lists and the terms the register form (RegisterStepFourFragment) offers.
        @SerializedName("divisionList")
        private List<DivisionVO> divisionList;

        @SerializedName("townshipList")
        private List<TownshipVO> townshipList;

        @SerializedName("nationalityList")
        private List<NationalityType> nationalityList;

        @SerializedName("nrcNoList")
        private List<NrcNo> nrcNoList;

        @SerializedName("nrcTypeList")
        private List<NrcType> nrcTypeList;

        @SerializedName("occupationList")
        private List<Occupation> occupationList;

        /**
         * Held as one string; no formatting or parsing happens in this class.
         */
        @SerializedName("termAndCondition")
        private String termAndCondition;

        public final List<DivisionVO> getDivisionList() {
            return this.divisionList;
        }

        public final List<TownshipVO> getTownshipList() {
            return this.townshipList;
        }

        public final List<NationalityType> getNationalityList() {
            return this.nationalityList;
        }

        public final List<NrcNo> getNrcNoList() {
            return this.nrcNoList;
        }

        public final List<NrcType> getNrcTypeList() {
            return this.nrcTypeList;
        }

        public final List<Occupation> getOccupationList() {
            return this.occupationList;
        }

        public final String getTermAndCondition() {
            return this.termAndCondition;
        }
    }
}
