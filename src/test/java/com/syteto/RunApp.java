/*
 * Opens the main screen against the local ApiServer and prints its tab titles, the news category
 * tabs and the text of each laid-out news row. It then draws the whole window into a bitmap and
 * saves it as a PNG under target.
 */
package com.syteto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syteto.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Runs the app in its host against the server stand-in: prints the main screen and writes
 * target/main-screen.png. Not part of the test command; the README's start command runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends ServerTest {

    @Test
    public void run() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView news = JobsTest.firstInnerList(main, 0, R.id.recyclerView);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        StringBuilder titles = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(" [").append(tabs.getTabAt(i).getText()).append("]");
        }
        System.out.println(titles);
        // Searched from three parents above the news list, so this is the tab layout around that
        // list, not the activity's main tabs.
        TabLayout categories = ((View) news.getParent().getParent().getParent()).findViewById(R.id.tabLayout);
        System.out.println("News categories: " + rowText(categories));
        // getChildCount counts only the rows laid out on screen, not every row in the adapter.
        for (int i = 0; i < news.getChildCount(); i++) {
            System.out.println("  " + rowText(news.getChildAt(i)));
        }
        View screen = main.getWindow().getDecorView();
        // The NATIVE graphics mode makes draw produce real pixels; the write fails if the target
        // directory does not exist.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/main-screen.png");
    }
}
