/*
 * Gson model of one video entry: its name and the URL of its first cover image.
 */
package com.syteto.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponegetVideo implements Serializable {

    @SerializedName(value = "videoName")
    public String videoName;

    @SerializedName(value = "videoImageFile1Url")
    public String videoImageFile1Url;
}
