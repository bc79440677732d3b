/*
 * Gson model for one key-features JSON entry, with fields tied to the JSON keys by SerializedName.
 * isHeader is boxed, so every entry must carry it because the adapter unboxes it when binding.
 */
package com.honeywell.raesystems.bwultra.introduction.keyFeatures;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeyFeature {

    @SerializedName("keyFeature")
    @Expose
    private String keyFeature;
    @SerializedName("isHeader")
    @Expose
    private Boolean isHeader;

    public String getKeyFeature() {
        return keyFeature;
    }

    public void setKeyFeature(String keyFeature) {
        this.keyFeature = keyFeature;
    }

    public Boolean getIsHeader() {
        return isHeader;
    }

    public void setIsHeader(Boolean isHeader) {
        this.isHeader = isHeader;
    }

}
