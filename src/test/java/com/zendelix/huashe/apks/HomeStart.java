/*
 * Prints what the home screen shows and checks nothing: it starts StandInServer, builds
 * HomeActivity, and writes the tab titles and each feed row's name and message to standard output,
 * stopping the server in finally.
 */
package com.zendelix.huashe.apks;

import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zendelix.huashe.apks.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import devlight.io.library.ntb.NavigationTabBar;
import standin.StandInServer;

/**
 * The start: runs HomeActivity under Robolectric, with the stand-in server as the web, and prints
 * what the home screen shows. Not part of the test run; the README names the command.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStart {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            // setup() takes the activity through create, start and resume before get() returns it,
            // so the fragments and lists already exist.
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            NavigationTabBar bar = (NavigationTabBar) activity.findViewById(R.id.ntb);
            StringBuilder out = new StringBuilder("Tabs:");
            // Same cell layout as in HomeActivityTest: child 1 of each tab cell is the title
            // TextView.
            for (int i = 0; i < bar.getChildCount(); i++) {
                out.append("  ").append(((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(1)).getText());
            }
            out.append("\nFeed (").append(activity.getString(R.string.app_name)).append("):\n");
            // activity.findViewById returns the first view with this id in the hierarchy, and that
            // is the list printed under "Feed".
            ListView list = (ListView) activity.findViewById(R.id.list_view);
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Each row is built straight from the adapter with no recycled view, so it needs
                // no layout pass. The row must contain tv_name and tv_msg, or the lookups return
                // null.
                ViewGroup row = (ViewGroup) adapter.getView(i, null, list);
                out.append("  ").append(((TextView) row.findViewById(R.id.tv_name)).getText())
                        .append(": ").append(((TextView) row.findViewById(R.id.tv_msg)).getText()).append('\n');
            }
            System.out.println(out);
        } finally {
            server.stop();
        }
    }
}
