/*
 * Gson model of one player from getPlayerByPlayerId: the id plus full name, country, team and
 * position, all held as strings.
 */
package com.syteto.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponegetPlayer implements Serializable {

    @SerializedName(value = "playerId")
    public String playerId;

    @SerializedName(value = "playerFullNameChi")
    public String playerFullNameChi;

    @SerializedName(value = "countryNameChi")
    public String countryNameChi;

    @SerializedName(value = "teamFullNameChi")
    public String teamFullNameChi;

    @SerializedName(value = "positionChi")
    public String positionChi;
}
