/*
 * Gson model of the android_config answer: a list of vod entries, each with a name and a keyword.
 */
package com.syteto.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponeNowHome implements Serializable {

    @SerializedName(value = "vod")
    public List<Vod> vod;

    public static class Vod implements Serializable {

        @SerializedName(value = "name")
        public String name;

        @SerializedName(value = "keyword")
        public String keyword;
    }
}
