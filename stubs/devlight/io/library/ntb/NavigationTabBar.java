// Stand-in for the NavigationTabBar library (devlight.io.library.ntb): a row of tab cells
// (icon, title, badge dot) that drives and follows a ViewPager.
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class NavigationTabBar extends LinearLayout {

    private ArrayList<Model> mModels = new ArrayList<>();
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            if (mListener != null) {
                mListener.onPageScrolled(position, offset, offsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            markSelected(position);
            if (mListener != null) {
                mListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mListener != null) {
                mListener.onPageScrollStateChanged(state);
            }
        }
    };

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setModels(ArrayList<Model> models) {
        mModels = models;
        removeAllViews();
        int dot = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < models.size(); i++) {
            final int index = i;
            Model model = models.get(i);
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(model.mIcon);
            TextView title = new TextView(getContext());
            title.setText(model.mTitle);
            title.setGravity(Gravity.CENTER);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(model.mColor);
            View badge = new View(getContext());
            badge.setBackground(shape);
            model.mBadge = badge;
            model.setBadgeVisible(model.mBadgeShown);
            cell.addView(icon);
            cell.addView(title);
            cell.addView(badge, new LayoutParams(dot, dot));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index);
                    }
                }
            });
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    public ArrayList<Model> getModels() {
        return mModels;
    }

    public void setViewPager(ViewPager pager, int index) {
        mViewPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        pager.setCurrentItem(index);
        markSelected(index);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    private void markSelected(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout cell = (LinearLayout) getChildAt(i);
            cell.setSelected(i == index);
            ImageView icon = (ImageView) cell.getChildAt(0);
            if (i == index) {
                icon.setColorFilter(mModels.get(i).mColor);
            } else {
                icon.clearColorFilter();
            }
        }
    }

    public static class Model {
        private final Drawable mIcon;
        private final int mColor;
        private String mTitle;
        private boolean mBadgeShown;
        private View mBadge;

        private Model(Drawable icon, int color) {
            mIcon = icon;
            mColor = color;
        }

        public void showBadge() {
            setBadgeVisible(true);
        }

        public void hideBadge() {
            setBadgeVisible(false);
        }

        private void setBadgeVisible(boolean shown) {
            mBadgeShown = shown;
            if (mBadge != null) {
                mBadge.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
            }
        }

        public static class Builder {
            private final Model mModel;

            public Builder(Drawable icon, int color) {
                mModel = new Model(icon, color);
            }

            public Builder title(String title) {
                mModel.mTitle = title;
                return this;
            }

            public Model build() {
                return mModel;
            }
        }
    }
}
