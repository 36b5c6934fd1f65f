/*
 * Robolectric tests for the account flow: login field checks and the built-in account, double-tap
 * refusal, register-then-login, the profile tab logged out and logged in, the signature editor,
 * logout confirmation, feedback validation and the settings screen. Login state lives in the
 * shared "config" preferences, so tests that need a logged-in user set isLogin directly instead of
 * logging in.
 */
package com.zendelix.huashe.apks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.zendelix.huashe.apks.activity.EmptyActivity;
import com.zendelix.huashe.apks.activity.FeedBackActivity;
import com.zendelix.huashe.apks.activity.HomeActivity;
import com.zendelix.huashe.apks.activity.LoginActivity;
import com.zendelix.huashe.apks.activity.RegisterActivity;
import com.zendelix.huashe.apks.activity.SettingActivity;
import com.zendelix.huashe.apks.fragment.PersonalFragment;
import com.zendelix.huashe.apks.utils.RxSPTool;
import com.zendelix.huashe.apks.view.RxDialogSureCancel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.zendelix.huashe.apks.TestHelper.*;
import static org.junit.Assert.*;

/** Login, register, the profile tab, feedback and settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Each call starts a fresh LoginActivity, so any state carried between calls comes from the
     * preferences, not from the activity.
     */
    private String login(String phone, String pwd) {
        LoginActivity activity = start(LoginActivity.class);
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_password, pwd);
        click(activity, R.id.bt_login);
        return toast();
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void loginChecksEachFieldAndTheAccount() {
        // Fields are checked in order: an empty account is reported even when the password is
        // filled, and only then an empty password.
        assertEquals("请输入账号", login("", "111111"));
        assertEquals("请输入密码", login("13800001111", ""));
        // No account is registered here, yet 13800001111 with 111111 is expected to succeed and
        // 222222 to fail, so LoginActivity accepts that pair by itself.
        assertEquals("您输入的账号密码有误,请确认后重新输入", login("13800001111", "222222"));
        assertFalse(RxSPTool.getBoolean(mContext, "isLogin"));
        assertEquals("登录成功", login("13800001111", "111111"));
        assertTrue(RxSPTool.getBoolean(mContext, "isLogin"));
        // A login after a success reports 已登录 instead of logging in again, driven by the stored
        // isLogin flag.
        assertEquals("已登录", login("13800001111", "111111"));
    }

    @Test
    public void secondTapWithinFourSecondsIsRefused() {
        LoginActivity activity = start(LoginActivity.class);
        // No fields are typed and the first tap would report an empty account, so the refusal on
        // the second tap shows the double-tap guard runs before the field checks.
        click(activity, R.id.bt_login);
        click(activity, R.id.bt_login);
        assertEquals("请勿多次点击", toast());
    }

    @Test
    public void registeredAccountLogsIn() {
        RegisterActivity register = start(RegisterActivity.class);
        click(register, R.id.bt_register);
        assertEquals("请输入账号", toast());
        type(register, R.id.et_phone, "13911112222");
        click(register, R.id.bt_register);
        assertEquals("请输入密码", toast());
        type(register, R.id.et_password, "abc123");
        click(register, R.id.bt_register);
        assertEquals("注册成功", toast());
        assertEquals(LoginActivity.class.getName(), className(next(register)));
        assertEquals("登录成功", login("13911112222", "abc123"));
        // Login, not registration, writes "name", the key SettingActivity displays.
        assertEquals("13911112222", RxSPTool.getString(mContext, "name"));
    }

    @Test
    public void loginLinksToRegisterAndCloses() {
        LoginActivity activity = start(LoginActivity.class);
        click(activity, R.id.tv_register);
        assertEquals(RegisterActivity.class.getName(), className(next(activity)));
        LoginActivity other = start(LoginActivity.class);
        click(other, R.id.iv_close);
        assertTrue(other.isFinishing());
    }

    private ActivityController<HomeActivity> mHome;

    private View profile() {
        // setup drives HomeActivity through create, start and resume; the controller is kept so
        // tests can later pause and resume it to refresh the tab.
        mHome = Robolectric.buildActivity(HomeActivity.class).setup();
        return fragment(mHome.get(), PersonalFragment.class).getView();
    }

    @Test
    public void loggedOutProfileSendsGatedRowsToLogin() {
        View view = profile();
        assertEquals("立即登录", text(view, R.id.tv_login));
        // While logged out, each of these rows must start LoginActivity instead of its own screen.
        for (int id : new int[]{R.id.rl_1, R.id.rl_5, R.id.ll_home_2, R.id.iv_head, R.id.rl_6}) {
            click(view, id);
            assertEquals(LoginActivity.class.getName(), className(next(mHome.get())));
        }
        // Feedback and settings open without a login.
        click(view, R.id.ll_home_1);
        assertEquals(FeedBackActivity.class.getName(), className(next(mHome.get())));
        click(view, R.id.ll_home_3);
        assertEquals(SettingActivity.class.getName(), className(next(mHome.get())));
    }

    @Test
    public void loggedInRowsOpenEmptyListsByType() {
        RxSPTool.putBoolean(mContext, "isLogin", true);
        View view = profile();
        assertEquals("退出登录", text(view, R.id.tv_login));
        int[] rows = {R.id.ll_home_2, R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_5};
        for (int i = 0; i < rows.length; i++) {
            click(view, rows[i]);
            Intent intent = next(mHome.get());
            assertEquals(EmptyActivity.class.getName(), className(intent));
            // The type extra follows the array order: ll_home_2 sends "1", rl_1 sends "2", and so
            // on up to rl_5 with "6".
            assertEquals(String.valueOf(i + 1), intent.getStringExtra("type"));
        }
    }

    @Test
    public void signatureOpensOnFirstTapAndIsKeptAfterSave() {
        RxSPTool.putBoolean(mContext, "isLogin", true);
        View view = profile();
        click(view, R.id.tv_desc);
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_edittext).getVisibility());
        // An empty signature is refused with a toast.
        click(view, R.id.tv_save);
        assertEquals("请输入签名", toast());
        type(mHome.get(), R.id.et_desc, "天天开心");
        click(view, R.id.tv_save);
        assertEquals(View.GONE, view.findViewById(R.id.ll_edittext).getVisibility());
        assertEquals("天天开心", RxSPTool.getString(mContext, "mydesc"));
        // Pausing and resuming makes the tab reload, and the saved signature must come back from
        // "mydesc".
        mHome.pause().resume();
        assertEquals("天天开心", text(view, R.id.tv_desc));
        click(view, R.id.tv_desc);
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_edittext).getVisibility());
    }

    @Test
    public void logoutAsksFirstThenLogsOutAndOpensLogin() {
        RxSPTool.putBoolean(mContext, "isLogin", true);
        View view = profile();
        click(view, R.id.rl_6);
        RxDialogSureCancel dialog = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        assertEquals("确定退出账户？", text(dialog.getWindow().getDecorView(), R.id.tv_content));
        // Cancel must only close the dialog; the isLogin flag stays true.
        click(dialog.getWindow().getDecorView(), R.id.tv_cancel);
        assertFalse(dialog.isShowing());
        assertTrue(RxSPTool.getBoolean(mContext, "isLogin"));
        click(view, R.id.rl_6);
        dialog = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), R.id.tv_sure);
        assertFalse(RxSPTool.getBoolean(mContext, "isLogin"));
        assertEquals(LoginActivity.class.getName(), className(next(mHome.get())));
        // After resume the tab reads the cleared flag again and shows the login prompt.
        mHome.pause().resume();
        assertEquals("立即登录", text(view, R.id.tv_login));
    }

    @Test
    public void feedbackNeedsDescriptionAndContact() {
        FeedBackActivity activity = start(FeedBackActivity.class);
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner);
        assertEquals(3, spinner.getAdapter().getCount());
        assertEquals("其他建议", spinner.getAdapter().getItem(2));
        // Submit is the title bar's right text. The description is checked before the contact
        // details, and a success finishes the activity.
        click(activity, R.id.tv_title_right);
        assertEquals("请输入反馈内容", toast());
        type(activity, R.id.et_desc, "闪退");
        click(activity, R.id.tv_title_right);
        assertEquals("请输入联系方式", toast());
        type(activity, R.id.et_contact, "qq 12345");
        click(activity, R.id.tv_title_right);
        assertEquals("提交成功", toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsShowsTheStoredAccount() {
        // "name" is written directly, the same key a successful login stores.
        RxSPTool.putString(mContext, "name", "13800001111");
        SettingActivity activity = start(SettingActivity.class);
        assertEquals("用户设置", text(activity, R.id.tv_title_desc));
        assertTrue(text(activity, R.id.tv_name).contains("13800001111"));
    }
}
