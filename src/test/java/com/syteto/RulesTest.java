/*
 * Checks, against the local ApiServer, that refresh replaces a list and load-more appends the next
 * page, that team rows show their record and result badges, that fixture rows show their date and
 * teams, and that a dead server still ends the refresh and shows an error toast. A pull only
 * counts with the list at the matching edge, top for refresh and end for load-more, so each pull
 * follows a scroll and a wait for that edge.
 */
package com.syteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteto.activity.MainActivity;
import com.syteto.activity.PlayerDetailNewsActivity;
import com.syteto.activity.TeamDetailNewsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.ApiServer;

/**
 * The rules that the jobs rest on: paging, refresh, the team rows' record, fixture dates, and a
 * server that does not answer.
 */
public class RulesTest extends ServerTest {

    MainActivity main;

    @Before
    public void startApp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void newsRefreshReplacesTheRowsAndLoadMoreAppendsTheNextPage() {
        RecyclerView list = JobsTest.firstInnerList(main, 0, R.id.recyclerView);
        ViewGroup refreshLayout = (ViewGroup) list.getParent();
        // Row 19 ends the first page of 20; the wait makes sure the list truly sits at its end, or
        // the upward pull would not be taken as load-more.
        list.scrollToPosition(19);
        waitFor(() -> !list.canScrollVertically(1));
        pull(refreshLayout, -300);
        // The second page adds 3 rows for 23, and the oldest news comes last because the server
        // lists news newest first.
        assertEquals(23, list.getAdapter().getItemCount());
        assertEquals("足球新聞01", text(row(list, 22), R.id.title_tv));
        list.scrollToPosition(0);
        waitFor(() -> !list.canScrollVertically(-1));
        pull(refreshLayout, 300);
        // Refresh reloads page one, so the 23 rows become 20 again rather than growing.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("足球新聞23", text(row(list, 0), R.id.title_tv));
    }

    @Test
    public void refreshAndLoadMoreShowEachRowOnce() {
        // Each pair is a pager page index and the row count that page settles at, which a refresh
        // must not change.
        int[][] pagesAndRows = {{2, 2}, {4, 2}, {7, 4}};
        for (int[] page : pagesAndRows) {
            RecyclerView list = list(main, page[0], R.id.recyclerView, page[1]);
            pull((ViewGroup) list.getParent(), 300);
            assertEquals(page[1], list.getAdapter().getItemCount());
        }
        // Player 2 and team 2 have 23 related news: load-more appends the last 3.
        PlayerDetailNewsActivity.enterActivity(main, "2");
        RecyclerView playerNews = open(PlayerDetailNewsActivity.class).findViewById(R.id.recyclerView);
        waitForRows(playerNews, 20);
        playerNews.scrollToPosition(19);
        waitFor(() -> !playerNews.canScrollVertically(1));
        pull((ViewGroup) playerNews.getParent(), -300);
        assertEquals("足球新聞01", text(row(playerNews, 22), R.id.title_tv));
        playerNews.scrollToPosition(0);
        waitFor(() -> !playerNews.canScrollVertically(-1));
        pull((ViewGroup) playerNews.getParent(), 300);
        assertEquals(20, playerNews.getAdapter().getItemCount());

        TeamDetailNewsActivity.enterActivity(main, "2");
        TeamDetailNewsActivity team = open(TeamDetailNewsActivity.class);
        RecyclerView teamNews = team.findViewById(R.id.recyclerView);
        waitForRows(teamNews, 20);
        // Here the list sits inside a NestedScrollView, so the test scrolls that view and pulls
        // its parent, the refresh layout.
        NestedScrollView scroll = (NestedScrollView) teamNews.getParent().getParent();
        // scrollTo clamps the offset, so asking for the child's full height lands at the end.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        pull((ViewGroup) scroll.getParent(), -300);
        assertEquals("足球新聞01", text(row(teamNews, 22), R.id.title));
        scroll.scrollTo(0, 0);
        pull((ViewGroup) scroll.getParent(), 300);
        assertEquals(20, teamNews.getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) team.findViewById(R.id.recyclerView01)).getAdapter().getItemCount());
    }

    @Test
    public void teamRowsShowTheRecordAndABadgeForEachResult() {
        View first = row(list(main, 2, R.id.recyclerView, 2), 0);
        assertEquals("1W 1D 1L", text(first, R.id.statusWDL));
        LinearLayout badges = first.findViewById(R.id.WDLList);
        // Badges follow the played fixtures newest first, so the latest result is the loss; each
        // letter has its own colour: L red, D gray_bg, W lawngreen.
        String results = "LDW";
        int[] colours = {R.color.red, R.color.gray_bg, R.color.lawngreen};
        assertEquals(3, badges.getChildCount());
        for (int i = 0; i < 3; i++) {
            TextView badge = (TextView) badges.getChildAt(i);
            assertEquals(results.substring(i, i + 1), badge.getText().toString());
            assertEquals(ContextCompat.getColor(main, colours[i]), ((ColorDrawable) badge.getBackground()).getColor());
        }
    }

    @Test
    public void fixtureRowsShowTheirDateAndBothTeams() {
        TeamDetailNewsActivity.enterActivity(main, "1");
        TeamDetailNewsActivity team = open(TeamDetailNewsActivity.class);
        RecyclerView results = team.findViewById(R.id.recyclerView01), fixtures = team.findViewById(R.id.recyclerView02);
        waitForRows(results, 3);
        waitForRows(fixtures, 2);
        // Each row reads date, first team, second team; the results list opens with the latest
        // game played, the fixtures list with the soonest one to come.
        assertEquals("2026-11-15 20:00 海港流浪 倫敦紅軍", rowText(row(results, 0)));
        assertEquals("2026-12-20 20:00 倫敦紅軍 海港流浪", rowText(row(fixtures, 0)));
    }

    @Test
    public void aServerThatDoesNotAnswerStopsTheSpinnerAndShowsTheError() throws Exception {
        RecyclerView list = list(main, 2, R.id.recyclerView, 2);
        server.stop(0);
        try {
            pull((ViewGroup) list.getParent(), 300);
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
        } finally {
            // server is static and startServer only replaces a null one, so without this restart
            // on the same port every later test would find no server.
            server = ApiServer.start(server.getAddress().getPort(), "stubs/server/data.json");
        }
    }

    /** Pulls the refresh layout by dy, then waits until its header and footer are hidden again. */
    static void pull(ViewGroup refreshLayout, float dy) {
        drag(refreshLayout, dy);
        // The release shows the header or footer at once; the wait then lets the delayed
        // finishRefresh or finishLoadmore hide it again.
        assertTrue("no pull", spinning(refreshLayout));
        waitFor(() -> !spinning(refreshLayout));
    }

    static boolean spinning(ViewGroup refreshLayout) {
        // Child 0 is the content; the header and footer follow it.
        for (int i = 1; i < refreshLayout.getChildCount(); i++) {
            if (refreshLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }
}
