/*
 * Gson model of one row of a league table: team id and name, rank, games played, won, drawn and
 * lost, goal difference and points. Every number is kept as a string, so sorting or arithmetic
 * needs parsing first.
 */
package com.syteto.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponegetTodayStandings implements Serializable {

    @SerializedName(value = "teamId")
    public String teamId;

    @SerializedName(value = "teamFullnameChi")
    public String teamFullnameChi;

    @SerializedName(value = "rank")
    public String rank;

    @SerializedName(value = "played")
    public String played;

    @SerializedName(value = "win")
    public String win;

    @SerializedName(value = "draw")
    public String draw;

    @SerializedName(value = "lost")
    public String lost;

    @SerializedName(value = "goalDiff")
    public String goalDiff;

    @SerializedName(value = "pointGain")
    public String pointGain;
}
