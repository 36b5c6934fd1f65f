/*
 * Checks screens that fill themselves from intent extras or bundled content. Each test builds one
 * screen, or hosts one fragment, through the helpers, passes its extras as strings and compares
 * the text shown. Two examples are a size of "2345" shown as 2.35 MB and a price of "1.5" plus "2"
 * shown as 3.5. HTML given as content must show as styled text without tags.
 */
package com.zendelix.huashe.apks;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.zendelix.huashe.apks.activity.AppDetailActivity;
import com.zendelix.huashe.apks.activity.AppDetailActivity2;
import com.zendelix.huashe.apks.activity.EmptyActivity;
import com.zendelix.huashe.apks.activity.FZEditTextActivity;
import com.zendelix.huashe.apks.activity.JueDetailActivity;
import com.zendelix.huashe.apks.activity.MTAppDetailActivity;
import com.zendelix.huashe.apks.activity.WzNewsActivity;
import com.zendelix.huashe.apks.fragment.Fragment2;
import com.zendelix.huashe.apks.fragment.ThirdFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zendelix.huashe.apks.TestHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Screens that show what they are given or what is bundled. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void replyNeedsTextThenSubmitsBehindAProgressDialog() throws Exception {
        FZEditTextActivity activity = start(FZEditTextActivity.class);
        // Empty text is refused with a toast before any dialog appears.
        click(activity, R.id.tv_submit);
        assertEquals("请输入回复内容~", toast());
        type(activity, R.id.et_text, "说得好");
        click(activity, R.id.tv_submit);
        // The second submit opens a ProgressDialog. Its answer arrives from another thread, so
        // waitFor runs the looper until the success toast has shown and the dialog is gone.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
        waitFor(() -> "提交成功，请等待审核回复内容".equals(toast()));
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void emptyScreenTitleAndMessageFollowTheType() {
        // Row i is for type i + 1, so types "1" to "6" are checked.
        String[][] expected = {{"系统通知", "暂时没有通知哦"}, {"我的相册", "暂时没有发布照片哦"},
                {"我的记录", "暂时没有记录信息哦"}, {"我的日志", "暂时没有日志信息哦"},
                {"我的粉丝", "暂时没有任何粉丝哦"}, {"我的关注", "暂时没有关注任何人哦"}};
        for (int i = 0; i < expected.length; i++) {
            EmptyActivity activity = start(EmptyActivity.class, "type", String.valueOf(i + 1));
            assertEquals(expected[i][0], text(activity, R.id.tv_title_desc));
            assertEquals(expected[i][1], text(activity, R.id.tv_name));
        }
    }

    @Test
    public void newsListOpensTheTappedItemWhichShowsIt() {
        // Hosted in a plain FragmentActivity, so the test doesn't depend on HomeActivity.
        ThirdFragment fragment = host(new ThirdFragment());
        ListView list = (ListView) fragment.getView().findViewById(R.id.list_view);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("更多资讯", text(fragment.getView(), R.id.tv_title_desc));
        clickItem(list, 1);
        Intent intent = next(fragment.getActivity());
        assertEquals(WzNewsActivity.class.getName(), intent.getComponent().getClassName());
        // Row 1 sends "36" as "num", and the news screen shows it followed by the comment label.
        assertEquals("36", intent.getStringExtra("num"));
        // The news screen gets the very intent the list sent, so each field must echo the extra of
        // the same name.
        WzNewsActivity news = Robolectric.buildActivity(WzNewsActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("title"), text(news, R.id.tv_title));
        assertEquals(intent.getStringExtra("name"), text(news, R.id.tv_name));
        assertEquals("36评论", text(news, R.id.tv_num));
        assertEquals(intent.getStringExtra("content"), text(news, R.id.tv_content));
    }

    @Test
    public void noticeShowsStyledTextNotTags() {
        Fragment2 fragment = host(new Fragment2());
        String shown = text(fragment.getView(), R.id.tv_content);
        // The bundled notice is HTML rendered into styled text, so no raw <p> may remain.
        assertTrue(shown.contains("24字诚信公约："));
        assertFalse(shown.contains("<p>"));
    }

    @Test
    public void appDetailShowsSizeInMegabytesAndPriceAsInstallPlusPart() {
        AppDetailActivity activity = start(AppDetailActivity.class, "name", "记账本", "logo", "/a.png",
                "size", "2345", "desc", "简单好用", "install", "1.5", "part", "2", "tips", "注册即可",
                "content", "详细说明", "url", "http://apps.example/apps/demo.apk");
        // "2345" is shown as 2.35 MB, and install "1.5" plus part "2" as 3.5.
        assertEquals("下载（2.35 MB ）", text(activity, R.id.tv_down));
        assertEquals(" ¥ 3.5", text(activity, R.id.tv_all));
        assertEquals("记账本", text(activity, R.id.tv_name));
        assertEquals("简单好用", text(activity, R.id.tv_desc));
        assertEquals("注册即可", text(activity, R.id.tv_tip));
        assertEquals("详细说明", text(activity, R.id.tv_content));
        assertEquals("应用详情", text(activity, R.id.tv_title_desc));
    }

    @Test
    public void taskDetailShowsMoneyAndHtmlContent() {
        AppDetailActivity2 activity = start(AppDetailActivity2.class, "name", "签到任务", "desc", "每日签到",
                "money", "8", "content", "<b>第一步</b>：下载", "logo", "/l.png");
        // Money "8" is shown with its prefix and unit, and the bold tags are gone from the
        // content.
        assertEquals(" + 8元", text(activity, R.id.tv_money));
        assertEquals("第一步：下载", text(activity, R.id.tv_content));
        assertEquals("签到任务", text(activity, R.id.tv_name));
        assertEquals("每日签到", text(activity, R.id.tv_desc));
    }

    @Test
    public void webTaskDetailShowsItsExtrasAndLoadsTheHtml() {
        MTAppDetailActivity activity = start(MTAppDetailActivity.class, "name", "问卷", "money", "5",
                "html", "http://tasks.example/t.html", "logo", "t.png");
        assertEquals("问卷", text(activity, R.id.tv_name));
        assertEquals("5元", text(activity, R.id.tv_money));
        // No count extra is passed, yet 100 remaining is expected.
        assertEquals("剩余100份", text(activity, R.id.tv_num));
        WebView web = (WebView) activity.findViewById(R.id.web);
        // The "html" extra is loaded as a URL, and the shadow WebView records the last URL it was
        // given.
        assertEquals("http://tasks.example/t.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void bigTaskShowsTheAssetOfItsId() {
        // IDs 1 and 8 select different bundled entries, so their names differ.
        JueDetailActivity first = start(JueDetailActivity.class, "ID", "1", "url", "http://x/apps/demo.apk");
        JueDetailActivity eighth = start(JueDetailActivity.class, "ID", "8", "url", "http://x/apps/demo.apk");
        assertNotEquals(text(first, R.id.tv_name), text(eighth, R.id.tv_name));
        assertEquals(" 剩余 03 天结束", text(first, R.id.tv_time));
        assertTrue(text(first, R.id.tv_num).endsWith("人参加"));
        assertTrue(text(first, R.id.tv_down).matches("下载 - \\d+"));
        for (int id : new int[]{R.id.tv_tip, R.id.tv_content, R.id.tv_desc}) {
            // Each of these fields has text, and none shows a literal <br>.
            assertFalse(text(first, id).isEmpty() || text(first, id).contains("<br>"));
        }
    }
}
