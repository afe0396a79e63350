/*
 * Gson model of one entry of getTeamHistoryByTeamId. It holds the team's id and name, its previous
 * and next fixture, its standing row, and a list of match history strings. The nested objects
 * reuse the fixture and standings models, so a key change there also changes how this answer is
 * read.
 */
package com.syteto.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponegetTeam implements Serializable {

    @SerializedName(value = "team")
    public Team team;

    @SerializedName(value = "preFixture")
    public ResponegetFixture preFixture;

    @SerializedName(value = "nextFixture")
    public ResponegetFixture nextFixture;

    @SerializedName(value = "soccerTeamStanding")
    public ResponegetTodayStandings soccerTeamStanding;

    @SerializedName(value = "matchHistoryList")
    public List<String> matchHistoryList;

    public static class Team implements Serializable {

        @SerializedName(value = "teamId")
        public String teamId;

        @SerializedName(value = "teamFullNameChi")
        public String teamFullNameChi;
    }
}
