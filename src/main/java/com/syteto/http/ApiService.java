/*
 * Declares the server's GET endpoints for Retrofit. Each method returns an RxJava Observable that
 * issues the request when subscribed and maps the JSON answer into the bean types with Gson. Paged
 * lists take a category or id, a page number and a page size as query parameters. The callers
 * shown here start counting pages at 1.
 */
package com.syteto.http;

import com.syteto.bean.ResponeNowHome;
import com.syteto.bean.ResponegetFixture;
import com.syteto.bean.ResponegetNews;
import com.syteto.bean.ResponegetPlayer;
import com.syteto.bean.ResponegetTeam;
import com.syteto.bean.ResponegetTodayStandings;
import com.syteto.bean.ResponegetVideo;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

/**
 * The app's server API.
 */
public interface ApiService {

    @GET("android_config")
    Observable<ResponeNowHome> android_config();

    @GET("getNewsList")
    Observable<List<ResponegetNews>> getNewsList(@Query("category") String category, @Query("page") int page, @Query("size") int size);

    @GET("getSoccerVideoList")
    Observable<List<ResponegetVideo>> getSoccerVideoList(@Query("category") String category, @Query("page") int page, @Query("size") int size);

    @GET("getRelatedNewsListTeam")
    Observable<List<ResponegetNews>> getRelatedNewsListTeam(@Query("teamId") String teamId, @Query("page") int page, @Query("size") int size, @Query("days") String days);

    @GET("getRelatedNewsListPlayer")
    Observable<List<ResponegetNews>> getRelatedNewsListPlayer(@Query("playerId") String playerId, @Query("page") int page, @Query("size") int size, @Query("days") String days);

    @GET("getNewsDetail")
    Observable<ResponegetNews> getNewsDetail(@Query("newsId") String newsId);

    @GET("getFixtureListByTeamId")
    Observable<List<ResponegetFixture>> getFixtureListByTeamId(@Query("teamId") String teamId, @Query("type") String type, @Query("size") int size);

    /**
     * The answer is a list of lists of standing rows, so a caller has to pick an inner list before
     * it can show rows.
     */
    @GET("getTodayStandings")
    Observable<List<List<ResponegetTodayStandings>>> getTodayStandings(@Query("leagueId") String leagueId, @Query("standingType") String standingType);

    /**
     * The ids are fixed in the query string, so each of these methods takes no arguments and
     * always asks for the same pair.
     */
    @GET("getTeamHistoryByTeamId?teamIds=1,2")
    Observable<List<ResponegetTeam>> getTeamHistoryByTeamId1();

    @GET("getTeamHistoryByTeamId?teamIds=3,4")
    Observable<List<ResponegetTeam>> getTeamHistoryByTeamId2();

    @GET("getPlayerByPlayerId?playerIds=1,2")
    Observable<List<ResponegetPlayer>> getPlayerByPlayerId1();

    @GET("getPlayerByPlayerId?playerIds=3,4")
    Observable<List<ResponegetPlayer>> getPlayerByPlayerId2();

    @GET("getPlayerByPlayerId?playerIds=5,6")
    Observable<List<ResponegetPlayer>> getPlayerByPlayerId3();
}
