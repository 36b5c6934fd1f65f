package com.zendelix.huashe.apks;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.zendelix.huashe.apks.activity.AppDetailActivity;
import com.zendelix.huashe.apks.activity.DetailActivity;
import com.zendelix.huashe.apks.activity.FZDiaryDetailActivity;
import com.zendelix.huashe.apks.activity.FZDongTaiDetailActivity;
import com.zendelix.huashe.apks.activity.FZEditTextActivity;
import com.zendelix.huashe.apks.activity.JueDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import standin.StandInServer;

import static com.zendelix.huashe.apks.TestHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The screens that load from the web APIs or download, against the stand-in server, reached through the proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class WebApiTest {

    private StandInServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StandInServer.start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void statusDetailShowsTheStatusAndItsCommentsBehindTheLoadingDialog() throws Exception {
        System.clearProperty("http.proxyHost"); // the token goes over TLS alone
        FZDongTaiDetailActivity activity = start(FZDongTaiDetailActivity.class, "value", "1002");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null);
        assertFalse(loading.isShowing());
        assertEquals("阿杰", text(activity, R.id.tv_name));
        assertEquals("周末和朋友一起爬山，风景很美！", text(activity, R.id.tv_msg));
        assertEquals(2, list.getAdapter().getCount());
        click(activity, R.id.tv_title_right);
        assertEquals(FZEditTextActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void diaryDetailLoadsTheBlogHtml() throws Exception {
        System.clearProperty("http.proxyHost");
        FZDiaryDetailActivity activity = start(FZDiaryDetailActivity.class, "value", "2002");
        WebView web = (WebView) activity.findViewById(R.id.webview);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("读书笔记：慢慢来"));
    }

    @Test
    public void drawsListNewestFirstOrSayWhyNot() throws Exception {
        DetailActivity ssq = start(DetailActivity.class, "name", "双色球", "value", "ssq");
        ListView list = (ListView) ssq.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("ssq 第2018131期", text(list.getAdapter().getView(0, null, list), R.id.tv_title));
        assertEquals("双色球", text(ssq, R.id.tv_title_desc));

        DetailActivity none = start(DetailActivity.class, "name", "排列三", "value", "pl3");
        waitFor(() -> none.findViewById(R.id.rl_no_info).getVisibility() == View.VISIBLE);
        assertEquals("暂时没有数据哦~~", text(none, R.id.tv_no_info));

        start(DetailActivity.class, "name", "?", "value", "xyz");
        waitFor(() -> "请求数据频率过快".equals(toast()));
    }

    @Test
    public void loadingDialogsGoAwayWhenTheNetworkFails() throws Exception {
        mServer.stop();
        for (Class<? extends Activity> screen : Arrays.asList(DetailActivity.class, FZDiaryDetailActivity.class,
                FZDongTaiDetailActivity.class)) {
            start(screen, "name", "双色球", "value", "1002");
            Dialog loading = ShadowDialog.getLatestDialog();
            waitFor(() -> !loading.isShowing());
        }
    }

    private void downloadsAndInstalls(Activity activity, String authority) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProgressBar bar = (ProgressBar) activity.findViewById(R.id.progressbar);
        activity.findViewById(R.id.tv_down).performClick();
        waitFor(() -> bar.getVisibility() == View.VISIBLE);
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = next(activity)) != null);
        assertEquals(View.INVISIBLE, bar.getVisibility());
        assertEquals(100, bar.getProgress());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = install[0].getData();
        assertEquals("content", uri.getScheme());
        assertEquals(authority, uri.getAuthority());
        assertEquals(new File("stubs/standin/files/apps/demo.apk").length(),
                activity.getContentResolver().openFileDescriptor(uri, "r").getStatSize());
    }

    @Test
    public void appDetailDownloadsWithProgressAndHandsTheApkToTheInstaller() throws Exception {
        downloadsAndInstalls(start(AppDetailActivity.class, "name", "n", "size", "100", "install", "1",
                "part", "1", "url", "http://apps.example/apps/demo.apk"), "com.jiuzhou.guanwang.zero1113.installapk");
    }

    @Test
    public void bigTaskDownloadsThroughItsOwnAuthority() throws Exception {
        downloadsAndInstalls(start(JueDetailActivity.class, "ID", "3", "url", "http://cdn.example/apps/demo.apk"),
                "com.jiuzhou.guanwang.zero1112.installapk");
    }

    @Test
    public void refusedStoragePermissionShowsTheTips() {
        JueDetailActivity activity = start(JueDetailActivity.class, "ID", "2", "url", "http://cdn.example/apps/demo.apk");
        click(activity, R.id.tv_down);
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tips.isShowing());
        assertTrue(shadowOf(tips).getMessage().toString().contains("读写存储"));
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.progressbar).getVisibility());
    }
}
