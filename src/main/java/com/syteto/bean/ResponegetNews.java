/*
 * Gson model of a news item, used both for list entries and for the getNewsDetail answer. Each
 * field maps to the JSON key named in its annotation, and newsPhotos holds the picture URLs as
 * NewsPhoto objects.
 */
package com.syteto.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponegetNews implements Serializable {

    @SerializedName(value = "newsId")
    public String newsId;

    @SerializedName(value = "headlineChi")
    public String headlineChi;

    @SerializedName(value = "sportType")
    public String sportType;

    @SerializedName(value = "contentChi")
    public String contentChi;

    @SerializedName(value = "newsPhotos")
    public List<NewsPhoto> newsPhotos;

    public static class NewsPhoto implements Serializable {

        @SerializedName(value = "imageFileUrl")
        public String imageFileUrl;
    }
}
