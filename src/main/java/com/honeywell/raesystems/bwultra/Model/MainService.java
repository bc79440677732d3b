package com.honeywell.raesystems.bwultra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One service of the Services list: its title and its steps.
 */
public class MainService {

    @SerializedName("serviceTitle")
    @Expose
    private String serviceTitle;
    /**
     * Gson fills this from the "serviceStep" key; it stays null when the asset has no such key.
     */
    @SerializedName("serviceStep")
    @Expose
    private List<ServiceStep> serviceStep;

    public String getServiceTitle() {
        return serviceTitle;
    }

    public List<ServiceStep> getServiceStep() {
        return serviceStep;
    }

}
