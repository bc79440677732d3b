package com.honeywell.raesystems.bwultra.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the services JSON asset: the services in the order of the Services list.
 */
public class ServicesDataModel {

    @SerializedName("mainService")
    @Expose
    private List<MainService> mainService;

    /**
     * The "service" extra read by expandableservices is an index into this list. Null when the key
     * is absent.
     */
    public List<MainService> getMainService() {
        return mainService;
    }

}
