/*
 * Builds its layout in code: a vertical root holding a coloured bar, with a title that fills the
 * free width and a hidden right icon. Subclasses call setContentView with a layout id after
 * super.onCreate, and that layout is inflated under the bar. Clicks on the icon go to
 * onAppBarRightClick.
 */
package com.zenvolio.core.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvolio.core.R;
import com.zenvolio.core.util.DeviceUtils;

/**
 * An app bar (title and a right icon) above the content that setContentView gives.
 */
public class AppBarActivity extends SuperActivity {
    private LinearLayout root;
    private TextView appBarTitle;
    private ImageView appBarRightIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout appBar = new LinearLayout(this);
        appBar.setBackgroundResource(R.color.blue);
        appBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DeviceUtils.dip2px(12f);
        appBar.setPadding(padding, padding, padding, padding);
        appBarTitle = new TextView(this);
        appBarTitle.setTextColor(Color.WHITE);
        appBarTitle.setTextSize(18);
        // Zero width with weight 1 lets the title take all the space beside the icon.
        appBar.addView(appBarTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        appBarRightIcon = new ImageView(this);
        appBarRightIcon.setVisibility(View.GONE);
        appBarRightIcon.setOnClickListener(v -> onAppBarRightClick());
        appBar.addView(appBarRightIcon);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(appBar);
        // The parent's setContentView is called because this class's own override inflates into
        // root instead.
        super.setContentView(root);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Appends the layout to root under the bar, so root must already exist from onCreate.
        layoutInflater.inflate(layoutResID, root);
    }

    public void setAppBarTitle(String title) {
        appBarTitle.setText(title);
    }

    public void setAppBarRightIcon(int resId) {
        appBarRightIcon.setImageResource(resId);
        appBarRightIcon.setVisibility(View.VISIBLE);
    }

    public void setAppBarRightIconVisible(boolean visible) {
        appBarRightIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing here; subclasses override it to handle the icon.
     */
    public void onAppBarRightClick() {
    }
}
