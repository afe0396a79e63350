/*
 * Holds one entry of an API response that Gson fills in, with each public field read from the JSON
 * key named in its SerializedName annotation; it implements Serializable, so it can go through
 * Java serialization as a whole.
 */
package com.syteto.bean.init;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponeApi implements Serializable {

    @SerializedName(value = "id")
    public int id;

    @SerializedName(value = "cid")
    public int cid;

    @SerializedName(value = "sort")
    public int sort;

    /**
     * The String fields stay null when their key is absent from the JSON, while the int fields
     * then keep 0.
     */
    @SerializedName(value = "url")
    public String url;

    @SerializedName(value = "api")
    public String api;

    @SerializedName(value = "is_online")
    public int is_online;

    @SerializedName(value = "swi")
    public int swi;

    @SerializedName(value = "updata_url")
    public String updata_url;

    @SerializedName(value = "imgurl")
    public String imgurl;

    @SerializedName(value = "isupdata")
    public int isupdata;
}
