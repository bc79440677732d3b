/*
 * Gson-mapped step of a service: its text, an optional picture given by a flag and a drawable
 * name, and the sub-steps shown under it.
 */
package com.honeywell.raesystems.bwultra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of a service, with an optional picture (imageId names a drawable) and its sub-steps.
 */
public class ServiceStep {

    @SerializedName("mainStep")
    @Expose
    private String mainStep;
    /**
     * A primitive, so a step whose JSON lacks isImage reads as false.
     */
    @SerializedName("isImage")
    @Expose
    private boolean isImage;
    @SerializedName("imageId")
    @Expose
    private String imageId;
    /**
     * Starts as an empty list, so when the JSON has no subStep key the getter returns an empty
     * list rather than null.
     */
    @SerializedName("subStep")
    @Expose
    private List<SubStep> subStep = new ArrayList<SubStep>();

    public String getMainStep() {
        return mainStep;
    }

    public boolean getIsImage() {
        return isImage;
    }

    public String getImageId() {
        return imageId;
    }

    public List<SubStep> getSubStep() {
        return subStep;
    }

}
