/*
 * Checks that HOFActivity fills hof_list from the server, that tapping a category passes its
 * HofBean to RankingActivity, which shows the description as its title, and that an unknown token
 * leaves the list empty.
 */
package com.zenvolio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvolio.app.R;
import com.zenvolio.app.module.running.activity.HOFActivity;
import com.zenvolio.app.module.running.activity.RankingActivity;
import com.zenvolio.app.module.running.bean.HofBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HOFTest extends AppTest {

    @Test
    public void listsTheCategoriesAndOpensOne() throws Exception {
        HOFActivity activity = Robolectric.setupActivity(HOFActivity.class);
        ListView list = activity.findViewById(R.id.hof_list);
        awaitReplies();
        assertEquals(2, list.getCount());
        // Robolectric does not lay out the list by itself; populateItems creates the rows so
        // getChildAt(1) exists.
        shadowOf(list).populateItems();
        assertEquals("半程马拉松", ((TextView) list.getChildAt(1).findViewById(R.id.hof_type)).getText());
        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("半程马拉松", ((HofBean) intent.getSerializableExtra("bean")).getDesc());
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, intent).setup().get();
        assertEquals("半程马拉松", ((TextView) appBar(ranking).getChildAt(0)).getText());
    }

    @Test
    public void aRefusedRequestLeavesTheListEmpty() throws Exception {
        // Replaces the token set by @Before before the activity starts, so its request carries a
        // token the server refuses.
        signIn("tok-unknown");
        HOFActivity activity = Robolectric.setupActivity(HOFActivity.class);
        awaitReplies();
        assertEquals(0, ((ListView) activity.findViewById(R.id.hof_list)).getCount());
    }
}
