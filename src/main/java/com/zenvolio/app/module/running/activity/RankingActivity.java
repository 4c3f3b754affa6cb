/*
 * Titles the app bar with the description of the category passed in; the bean extra is required,
 * since without it getDesc throws.
 */
package com.zenvolio.app.module.running.activity;

import android.os.Bundle;

import com.zenvolio.app.module.running.bean.HofBean;
import com.zenvolio.core.activity.AppBarActivity;

/**
 * The ranking of the hall-of-fame category handed in as "bean".
 */
public class RankingActivity extends AppBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HofBean bean = (HofBean) getIntent().getSerializableExtra("bean");
        setAppBarTitle(bean.getDesc());
    }
}
