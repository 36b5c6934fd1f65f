/*
 * Hosts the app's four main screens in a pager driven by a bottom NavigationTabBar, and needs a
 * second back press to leave. onCreate calls initView first, which finds the pager and tab bar and
 * builds four tab models. initFragmentAndViewPage then creates or restores four fragments into
 * fragmentList and wires the pager and tab bar together. onSaveInstanceState stores those
 * fragments under their class names, so a recreated activity gets the same instances back rather
 * than new copies. Activity results are passed on to every fragment the support FragmentManager
 * holds.
 */
package com.zendelix.huashe.apks.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.base.BaseActivity;
import com.zendelix.huashe.apks.fragment.FourthFragment;
import com.zendelix.huashe.apks.fragment.HomeFragment;
import com.zendelix.huashe.apks.fragment.PersonalFragment;
import com.zendelix.huashe.apks.fragment.SecondFragment;
import com.zendelix.huashe.apks.fragment.ThirdFragment;
import com.zendelix.huashe.apks.utils.ToastUtils;
import com.zendelix.huashe.apks.view.CustomViewPager;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity {

    private HomeFragment mHomeFragment;
    private NavigationTabBar mNavigationTabBar;
    private SecondFragment mSecondFragment;
    private FourthFragment mFourthFragment;
    private PersonalFragment mPersonalFragment;
    private RadioGroup mRadioGroup;
    private RadioButton mRb_home;
    private RadioButton mRb_job;
    private RadioButton mRb_message;
    private RadioButton mRb_personal;
    private ThirdFragment mThirdFragment;
    private RadioButton mRb_fourth;
    /**
     * Filled in initView, then given its adapter and linked to the tab bar in
     * initFragmentAndViewPage, so initView must run first.
     */
    public CustomViewPager vp;
    /**
     * Page order: index 0 is HomeFragment, 1 SecondFragment, 2 FourthFragment, 3 PersonalFragment.
     * This has to match the order of the tab models built in initView, because the tab bar selects
     * pages by position.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initView();
        initData();
        // Runs after initView because it uses vp and mNavigationTabBar, which would still be null
        // if the calls were swapped.
        initFragmentAndViewPage(savedInstanceState,fragmentList);
        setViewData();
    }

    @Override
    protected void initView() {
        vp = (CustomViewPager)findViewById(R.id.vp);
        mNavigationTabBar = (NavigationTabBar)findViewById(R.id.ntb);
        final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();
        // Each entry is parsed with Color.parseColor, so every entry used must be a valid color
        // string such as "#RRGGBB".
        final String[] colors = getResources().getStringArray(R.array.my_preview);

        models.add(
                new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.mipmap.home),
                        Color.parseColor(colors[0]))
                        .title("动态")
                        .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.mipmap.part_time_job),
                        Color.parseColor(colors[1]))
                        .title("照片")
                        .build()
        );
        // The third and fourth tabs use colors[3] and colors[4] and skip index 2, so
        // R.array.my_preview needs at least five entries or the lookup throws
        // ArrayIndexOutOfBoundsException.
        models.add(
                new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.mipmap.fourth),
                        Color.parseColor(colors[3]))
                        .title("日志")
                        .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.mipmap.personal),
                        Color.parseColor(colors[4]))
                        .title("我的")
                        .build()
        );

        mNavigationTabBar.setModels(models);
        // 500 ms after setup, each tab's badge is shown in turn, i * 100 ms apart: tab 0 at once,
        // then tabs 1, 2 and 3 at 100, 200 and 300 ms after that.
        mNavigationTabBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mNavigationTabBar.getModels().size(); i++) {
                    final NavigationTabBar.Model model = mNavigationTabBar.getModels().get(i);
                    mNavigationTabBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            model.showBadge();
                        }
                    }, i * 100);
                }
            }
        }, 500);

    }



    @SuppressLint("RestrictedApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks for a null and an empty list before looping. Every fragment gets the same
        // requestCode, so each fragment must check for its own code.
        if (getSupportFragmentManager().getFragments() != null
                && getSupportFragmentManager().getFragments().size() > 0) {
            //遍历所有Fragment，把结果转发给每一个
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {

    }

    private void initFragmentAndViewPage(Bundle savedInstanceState, ArrayList<Fragment> fragmentList) {
        // A null bundle means a fresh start, so new fragments are made by class name. Otherwise
        // the FragmentManager has already recreated them, and they are fetched with the same keys
        // onSaveInstanceState wrote, so no second copy is added.
        if (savedInstanceState == null){
            mHomeFragment = (HomeFragment) HomeFragment.instantiate(getApplicationContext(),
                    HomeFragment.class.getName());
            mSecondFragment = (SecondFragment) SecondFragment.instantiate(getApplicationContext(),
                    SecondFragment.class.getName());
            mFourthFragment = (FourthFragment) FourthFragment.instantiate(getApplicationContext(),
                    FourthFragment.class.getName());
            mPersonalFragment = (PersonalFragment)PersonalFragment.instantiate(getApplicationContext(),
                    PersonalFragment.class.getName());
        }else {
            mHomeFragment = (HomeFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, HomeFragment.class.getName());
            mSecondFragment = (SecondFragment) getSupportFragmentManager().getFragment(savedInstanceState, SecondFragment.class.getName());
            mFourthFragment = (FourthFragment) getSupportFragmentManager().getFragment(savedInstanceState, FourthFragment.class.getName());
            mPersonalFragment = (PersonalFragment) getSupportFragmentManager().getFragment(savedInstanceState, PersonalFragment.class.getName());
        }
        // The add order sets page positions and must match the tab model order.
        fragmentList.add(mHomeFragment);
        fragmentList.add(mSecondFragment);
        fragmentList.add(mFourthFragment);
        fragmentList.add(mPersonalFragment);
        vp.setPagingEnabled(false);
        vp.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        // With four pages, a limit of 3 keeps every page alive while another page is shown, so no
        // fragment view is torn down when tabs change.
        vp.setOffscreenPageLimit(3);
        // Starts on page 0, the first tab.
        mNavigationTabBar.setViewPager(vp, 0);
        mNavigationTabBar.setOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Selecting a page hides the badge on its matching tab model, so the
                        // position doubles as the index into the model list.
                        final NavigationTabBar.Model model = mNavigationTabBar.getModels().get(position);
                        model.hideBadge();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // The keys are the class names that initFragmentAndViewPage reads back. Any exception
            // is caught and printed, so one fragment that cannot be saved does not crash the save.
            getSupportFragmentManager().putFragment(outState, HomeFragment.class.getName(), mHomeFragment);
            getSupportFragmentManager().putFragment(outState, SecondFragment.class.getName(), mSecondFragment);
            getSupportFragmentManager().putFragment(outState, FourthFragment.class.getName(), mFourthFragment);
            getSupportFragmentManager().putFragment(outState, PersonalFragment.class.getName(), mPersonalFragment);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //记录第一次点击时间
    long defTime = 0;
    @Override
    public void onBackPressed() {
        // The first press shows a toast and records the time, and a second press within 2000 ms
        // exits. Example: a press at 10000 records it; a press at 11500 (1500 ms later) exits; a
        // press at 12500 instead (2500 ms later) shows the toast again and resets defTime.
        if(defTime == 0 || (System.currentTimeMillis() - defTime) > 2000L){
            Toast.makeText(this,"再按一次离开",Toast.LENGTH_SHORT).show();
            defTime = System.currentTimeMillis();
        }else{
            super.onBackPressed();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs ToastUtils.cancelMyToast after the activity's own teardown.
        ToastUtils.cancelMyToast();
    }


    /**
     * An inner class, so it reads the activity's fragmentList directly; the list must be filled
     * before the pager asks for pages.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows the list size, four after initFragmentAndViewPage.
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // No titles are given to the pager; tab titles come from the NavigationTabBar models.
            return null;
        }


    }
}
