/*
 * Gson model of one match, as listed by getFixtureListByTeamId and as embedded in the team history
 * under preFixture and nextFixture. It holds the date, the league short name, and both teams'
 * short and full names, all as strings.
 */
package com.syteto.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponegetFixture implements Serializable {

    @SerializedName(value = "matchDate")
    public String matchDate;

    @SerializedName(value = "leagueShortnameChi")
    public String leagueShortnameChi;

    @SerializedName(value = "team1ShortnameChi")
    public String team1ShortnameChi;

    @SerializedName(value = "team2ShortnameChi")
    public String team2ShortnameChi;

    @SerializedName(value = "team1FullnameChi")
    public String team1FullnameChi;

    @SerializedName(value = "team2FullnameChi")
    public String team2FullnameChi;
}
