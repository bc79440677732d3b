package com.honeywell.raesystems.bwultra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sub-step of a service step, with an optional picture (imageId names a drawable).
 */
public class SubStep {

    @SerializedName("step")
    @Expose
    private String step;
    /**
     * False when the JSON omits "isImage". imageId stays null when its key is omitted.
     */
    @SerializedName("isImage")
    @Expose
    private boolean isImage;
    @SerializedName("imageId")
    @Expose
    private String imageId;

    public String getStep() {
        return step;
    }

    public boolean getIsImage() {
        return isImage;
    }

    public String getImageId() {
        return imageId;
    }

}
