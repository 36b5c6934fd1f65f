/*
 * A bare View with only the XML constructor, so it can be inflated from a layout but draws nothing
 * beyond its background.
 */
package com.zendelix.huashe.apks.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向列表，目前只在 HomeFragment 里声明
 */
public class HorizontalListView extends View {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
