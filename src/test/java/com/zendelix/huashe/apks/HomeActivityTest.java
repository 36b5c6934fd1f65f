/*
 * Drives HomeActivity under Robolectric and checks its tab bar, its pager that does not swipe, the
 * badges that show after a delay, exiting on a second back press, and the intents that each
 * fragment's list starts. setUp builds a new activity before each test and keeps the tab bar;
 * cell, badge and list reach into that bar and into the fragment views by child index and view id.
 * Started activities are only recorded, so each test reads the next intent through the shared
 * helpers. Only the photo test opens a second screen, and StandInServer runs just while that
 * screen loads its picture.
 */
package com.zendelix.huashe.apks;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendelix.huashe.apks.activity.FZDiaryDetailActivity;
import com.zendelix.huashe.apks.activity.FZDongTaiDetailActivity;
import com.zendelix.huashe.apks.activity.FZPhotoActivity;
import com.zendelix.huashe.apks.activity.FZloadPhotoActivity;
import com.zendelix.huashe.apks.activity.HomeActivity;
import com.zendelix.huashe.apks.fragment.FourthFragment;
import com.zendelix.huashe.apks.fragment.HomeFragment;
import com.zendelix.huashe.apks.fragment.SecondFragment;
import com.zendelix.huashe.apks.view.CustomViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.StandInServer;

import static com.zendelix.huashe.apks.TestHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The tabs of HomeActivity and what each list opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Rebuilt by setUp before every test, so no screen state carries from one test to the next.
     */
    private HomeActivity mActivity;
    private ViewGroup mBar;

    @Before
    public void setUp() {
        mActivity = start(HomeActivity.class);
        mBar = (ViewGroup) mActivity.findViewById(R.id.ntb);
    }

    /**
     * One child of the bar per tab, in bar order; performClick on it selects that tab.
     */
    private View cell(int i) {
        return mBar.getChildAt(i);
    }

    /**
     * Relies on the cell layout: child 1 of a tab cell is its title and child 2 its badge. A cell
     * that is not a ViewGroup fails the cast.
     */
    private View badge(int i) {
        return ((ViewGroup) cell(i)).getChildAt(2);
    }

    /**
     * The id is searched only inside that fragment's view, which matters because several fragments
     * use R.id.list_view. The helper throws AssertionError when no fragment of the type is
     * attached.
     */
    private AdapterView<?> list(Class<? extends Fragment> type, int id) {
        return (AdapterView<?>) fragment(mActivity, type).getView().findViewById(id);
    }

    @Test
    public void startsWithFourTabsAndTheFeed() {
        // Entry i must match child i of the bar.
        String[] titles = {"动态", "照片", "日志", "我的"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) ((ViewGroup) cell(i)).getChildAt(1)).getText().toString());
        }
        // The feed adapter holds three rows right after start.
        assertEquals(3, ((ListView) list(HomeFragment.class, R.id.list_view)).getAdapter().getCount());
    }

    @Test
    public void tabTapShowsItsPageAndThePagerDoesNotSwipe() {
        CustomViewPager vp = mActivity.vp;
        cell(2).performClick();
        assertEquals(2, vp.getCurrentItem());
        // A down event at (10, 10); both handlers returning false means the pager ignores touches,
        // so only a tab tap changes the page.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(vp.onInterceptTouchEvent(down));
        assertFalse(vp.onTouchEvent(down));
    }

    @Test
    public void badgesShowAfterStartAndTheSelectedOneGoes() {
        // Checked before the paused main looper has run any delayed task.
        assertNotEquals(View.VISIBLE, badge(3).getVisibility());
        // Moves the looper clock one second ahead, which runs the tasks posted with delays up to
        // that point; after that, every badge is visible.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 4; i++) {
            assertEquals(View.VISIBLE, badge(i).getVisibility());
        }
        // Selecting tab 3 hides only its own badge, and badge 1 stays visible.
        cell(3).performClick();
        assertNotEquals(View.VISIBLE, badge(3).getVisibility());
        assertEquals(View.VISIBLE, badge(1).getVisibility());
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsLeaves() {
        // The first press only shows the toast. The clock does not move between the two presses,
        // so the second one counts as within the window and finishes the activity.
        mActivity.onBackPressed();
        assertEquals("再按一次离开", toast());
        assertFalse(mActivity.isFinishing());
        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void feedRowOpensItsStatusAndThePictureButtonOpensUpload() {
        // Row 1 is the second feed row, and its intent carries "1002" under "value". next removes
        // the intent it returns, so the call at 110 reads the upload intent.
        clickItem(list(HomeFragment.class, R.id.list_view), 1);
        Intent intent = next(mActivity);
        assertEquals(FZDongTaiDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1002", intent.getStringExtra("value"));
        fragment(mActivity, HomeFragment.class).getView().findViewById(R.id.iv_image).performClick();
        assertEquals(FZloadPhotoActivity.class.getName(), next(mActivity).getComponent().getClassName());
    }

    @Test
    public void photoGridOpensThePhotoWhoseCommentOpensReply() throws Exception {
        GridView grid = (GridView) list(SecondFragment.class, R.id.grid_view);
        assertEquals(3, grid.getAdapter().getCount());
        clickItem(grid, 2);
        Intent intent = next(mActivity);
        assertEquals(FZPhotoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://api.feizan.com/photo/3.jpg", intent.getStringExtra("imagepath"));
        // The server is stopped in finally, so a wait that times out still shuts it down.
        StandInServer server = StandInServer.start();
        FZPhotoActivity photo;
        try {
            photo = start(FZPhotoActivity.class, "imagepath", intent.getStringExtra("imagepath"));
            ImageView image = (ImageView) photo.findViewById(R.id.iv_image);
            // waitFor runs the main looper until Glide has set a loaded drawable on the image
            // view.
            waitFor(() -> showsPicture(image));
        } finally {
            server.stop();
        }
        // The reply button still starts FZEditTextActivity after the server has stopped. The class
        // name is checked as a string.
        click(photo, R.id.tv_title_right);
        assertEquals("com.zendelix.huashe.apks.activity.FZEditTextActivity", next(photo).getComponent().getClassName());
    }

    @Test
    public void diaryTabListsEntriesAndOpensTheTappedOne() {
        // Diary rows come from FourthFragment's own list_view. Row 0 opens its entry with "2001"
        // under "value".
        AdapterView<?> diary = list(FourthFragment.class, R.id.list_view);
        assertEquals(2, diary.getAdapter().getCount());
        clickItem(diary, 0);
        Intent intent = next(mActivity);
        assertEquals(FZDiaryDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2001", intent.getStringExtra("value"));
    }
}
