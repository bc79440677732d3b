package com.honeywell.raesystems.bwultra.introduction.keyFeatures;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the key-feature JSON asset: the list of its rows, headers and items in order.
 */
public class KeyFeatureBean {

    @SerializedName("keyFeatures")
    @Expose
    private List<KeyFeature> keyFeatures;

    public List<KeyFeature> getKeyFeatures() {
        return keyFeatures;
    }

}
