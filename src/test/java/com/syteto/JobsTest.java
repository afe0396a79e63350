/*
 * Robolectric tests that drive the app end to end. Each test starts MainActivity, waits for pages
 * to load from the server that ServerTest sets up, then checks rows, taps and the screens those
 * taps open. Helpers such as page, list, row, text, open, waitFor and waitForRows are inherited.
 * The two helpers defined here find the news and video lists, which sit one pager deeper than the
 * other pages, and tell whether Glide has finished an image.
 */
package com.syteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.syteto.activity.MainActivity;
import com.syteto.activity.NewDetailActivity;
import com.syteto.activity.PlayerDetailNewsActivity;
import com.syteto.activity.TeamDetailNewsActivity;
import com.syteto.utils.init.GlideImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * One test for each job of the app, started from MainActivity against the server stand-in.
 */
public class JobsTest extends ServerTest {

    MainActivity main;

    @Before
    public void startApp() {
        // setup drives the activity through create, start and resume, so the fragments exist and
        // their first requests are under way when each test begins.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void mainScreenHasATabForEachPage() {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        String[] titles = main.getResources().getStringArray(R.array.main_tabs);
        // Nine matches the number of fragments MainActivity adds. Each tab's text must equal the
        // main_tabs entry at the same index.
        assertEquals(9, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
    }

    @Test
    public void newsTabsListTheNewestNewsOfEachCategory() {
        // firstInnerList returns only once 20 rows are present, so the first page of news has
        // arrived before any check.
        RecyclerView list = firstInnerList(main, 0, R.id.recyclerView);
        TabLayout tabs = page(main.findViewById(R.id.viewPager), 0).getView().findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("足球", tabs.getTabAt(0).getText());
        assertEquals("足球新聞23", text(row(list, 0), R.id.title_tv));
        assertEquals("足球", text(row(list, 0), R.id.tag_tv));
        // Back from a page further away, the news page shows its rows again.
        list(main, 4, R.id.recyclerView, 2);
        // This holds because MainActivity's offscreen page limit of nine keeps page 0 and its
        // inner list from being destroyed while page 4 is shown.
        assertEquals("足球新聞23", text(row(firstInnerList(main, 0, R.id.recyclerView), 0), R.id.title_tv));
    }

    @Test
    public void aNewsRowOpensItsPage() {
        row(firstInnerList(main, 0, R.id.recyclerView), 1).performClick();
        NewDetailActivity detail = open(NewDetailActivity.class);
        TextView content = detail.findViewById(R.id.content);
        // The title comes from the intent at once, while the content needs the detail request,
        // which is why waitFor comes before the content check.
        assertEquals("足球新聞22", text(detail.getWindow().getDecorView(), R.id.title));
        waitFor(() -> content.length() > 0);
        assertEquals("這是第22則足球新聞的內容。", content.getText().toString());
    }

    @Test
    public void videosLoadTheirNextPageAtTheEnd() {
        RecyclerView list = firstInnerList(main, 1, R.id.recycle);
        assertEquals("足球影片01", text(row(list, 0), R.id.item_movie_title));
        // Scrolling to row 19, the last of the first 20, is what starts loading the next page.
        // Reaching 22 rows means that page added 2 more.
        list.scrollToPosition(19);
        waitForRows(list, 22);
    }

    @Test
    public void aTeamRowOpensTheTeamPage() {
        View first = row(list(main, 2, R.id.recyclerView, 2), 0);
        assertEquals("倫敦紅軍", text(first, R.id.name));
        assertEquals("2", text(first, R.id.rank));
        assertEquals("上仗：英超", text(first, R.id.prevMatch));
        assertEquals("海港VS紅軍", text(first, R.id.prevMatchTeam));
        assertEquals("下仗：英超", text(first, R.id.nextMatch));
        assertEquals("紅軍VS海港", text(first, R.id.nextMatchTeam));
        // The tapped row's team id travels in the teamId extra of the TeamDetailNewsActivity it
        // starts.
        first.performClick();
        assertEquals("1", open(TeamDetailNewsActivity.class).getIntent().getStringExtra("teamId"));
    }

    @Test
    public void aPlayerRowOpensThePlayerPage() {
        View first = row(list(main, 4, R.id.recyclerView, 2), 0);
        assertEquals("陳大文", text(first, R.id.name));
        assertEquals("香港", text(first, R.id.birth));
        assertEquals("倫敦紅軍", text(first, R.id.teamName));
        assertEquals("前鋒", text(first, R.id.position));
        first.performClick();
        assertEquals("1", open(PlayerDetailNewsActivity.class).getIntent().getStringExtra("playerId"));
    }

    @Test
    public void standingsRankTheTeamsAndOpenTheirPages() {
        // Outer page 7 is the league table with standing type 1, and the check waits until it has
        // 4 rows.
        RecyclerView table = list(main, 7, R.id.recyclerView, 4);
        View first = row(table, 0);
        // The column header shows on the first row only.
        assertEquals("排名 球隊 賽 勝 和 負 得失球 積分 1 曼城藍月 3 2 0 1 3 6", rowText(first));
        assertEquals("2 倫敦紅軍 3 1 1 1 -1 4", rowText(row(table, 1)));
        // The second standings tab counts home games only.
        assertTrue(rowText(row(list(main, 8, R.id.recyclerView, 4), 0)).endsWith("1 倫敦紅軍 2 1 1 0 1 4"));
        // Tapping the first row, ranked 1, opens the page of team 2, so the row passes its team
        // id, not its rank.
        first.performClick();
        assertEquals("2", open(TeamDetailNewsActivity.class).getIntent().getStringExtra("teamId"));
    }

    @Test
    public void teamPageShowsNewsResultsAndFixtures() {
        TeamDetailNewsActivity.enterActivity(main, "1");
        TeamDetailNewsActivity team = open(TeamDetailNewsActivity.class);
        RecyclerView news = team.findViewById(R.id.recyclerView);
        // The three lists load independently and are waited on one after another: the news first,
        // then two lists of 3 and 2 rows.
        waitForRows(news, 7);
        waitForRows(team.findViewById(R.id.recyclerView01), 3);
        waitForRows(team.findViewById(R.id.recyclerView02), 2);
        assertEquals("足球新聞21", text(row(news, 0), R.id.title));
        row(news, 0).performClick();
        assertEquals("21", open(NewDetailActivity.class).getIntent().getStringExtra("newsId"));
    }

    @Test
    public void playerPageShowsItsNews() {
        PlayerDetailNewsActivity.enterActivity(main, "1");
        RecyclerView news = open(PlayerDetailNewsActivity.class).findViewById(R.id.recyclerView);
        waitForRows(news, 4);
        assertEquals("足球新聞19", text(row(news, 0), R.id.title_tv));
        row(news, 0).performClick();
        assertEquals("19", open(NewDetailActivity.class).getIntent().getStringExtra("newsId"));
    }

    @Test
    public void anUnknownNewsItemShowsTheServersError() {
        // The server answers 404 for id 999, and BaseObserver turns that failure into a toast with
        // the exception's message.
        NewDetailActivity.enterActivity(main, "?", "999", "");
        open(NewDetailActivity.class);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("HTTP 404 Not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picturesLoadFromTheirUrlsOrShowThePlaceholder() {
        ImageView thumb = row(firstInnerList(main, 0, R.id.recyclerView), 0).findViewById(R.id.img_iv);
        // Both the news thumbnail and the video cover must end up showing a downloaded bitmap.
        waitFor(() -> showsPicture(thumb));
        ImageView cover = row(firstInnerList(main, 1, R.id.recycle), 0).findViewById(R.id.item_movie_cover);
        waitFor(() -> showsPicture(cover));
        GlideImageLoader.bigImageCenterCropLoader(thumb, URL + "missing.png", R.mipmap.init_ic_icon);
        // For a failing URL, the view must be left with the placeholder resource, which
        // bigImageCenterCropLoader also sets as the error drawable.
        waitFor(() -> shadowOf(thumb.getDrawable()).getCreatedFromResId() == R.mipmap.init_ic_icon);
        ImageView logo = row(list(main, 2, R.id.recyclerView, 2), 0).findViewById(R.id.logo);
        GlideImageLoader.circleIconLoader(logo, URL + "pic.png");
        // circleIconLoader replaces Glide's drawable with a RoundedBitmapDrawable, so its type and
        // its circular flag show that setResource ran.
        waitFor(() -> logo.getDrawable() instanceof RoundedBitmapDrawable);
        assertTrue(((RoundedBitmapDrawable) logo.getDrawable()).isCircular());
    }

    /** Whether Glide has put a downloaded picture in the view, faded in over a placeholder or not. */
    static boolean showsPicture(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Glide's cross fade wraps the result in a TransitionDrawable whose layer 1 holds the new
        // picture.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return drawable instanceof GlideBitmapDrawable;
    }

    static RecyclerView firstInnerList(MainActivity activity, int index, int id) {
        ViewPager inner = page(activity.findViewById(R.id.viewPager), index).getView().findViewById(R.id.viewPager);
        // The inner pager's adapter can be set after the outer page exists, so the helper waits
        // for it before reading the inner pager's first page.
        waitFor(() -> inner.getAdapter() != null);
        RecyclerView list = page(inner, 0).getView().findViewById(id);
        waitForRows(list, 20);
        return list;
    }
}
