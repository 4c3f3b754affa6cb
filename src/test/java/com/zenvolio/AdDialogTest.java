/*
 * Robolectric tests for the two ad dialogs: each is shown, fed ad JSON through setAdContent and
 * clicked, and a click that follows a jump must start H5Activity with the ad's URL and close the
 * dialog.
 */
package com.zenvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zenvolio.core.R;
import com.zenvolio.core.activity.AppBarActivity;
import com.zenvolio.core.activity.H5Activity;
import com.zenvolio.core.view.dialog.advertisement.AdImageTextDialog;
import com.zenvolio.core.view.dialog.advertisement.AdPosterDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AdDialogTest extends AppTest {

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void assertOpened(String url) {
        // getNextStartedActivity removes the oldest recorded start, so each call checks the next
        // one; with none left it returns null and getComponent throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }

    @Test
    public void imageTextDialogShowsTheAdAndFollowsItsJump() {
        AppBarActivity activity = Robolectric.setupActivity(AppBarActivity.class);
        AdImageTextDialog dialog = new AdImageTextDialog(activity);
        dialog.show();
        // With no costV2, the price view shows price.
        dialog.setAdContent("{\"contents\":{\"title\":\"跑鞋\",\"price\":\"99\"}}", activity);
        assertEquals("99", text(dialog, R.id.priceTv));
        dialog.setAdContent("{\"contents\":{\"title\":\"跑鞋\",\"costV2\":\"¥89\",\"price\":\"99\",\"jump\":{\"url\":\"https://ad/1\"}}}", activity);
        // Malformed JSON and JSON without contents must both leave the previous ad on screen, as
        // the asserts below check.
        dialog.setAdContent("{not json", activity);
        dialog.setAdContent("{\"ad\":1}", activity);
        assertEquals("跑鞋", text(dialog, R.id.titleTv));
        // costV2 takes the price view when both are present.
        assertEquals("¥89", text(dialog, R.id.priceTv));
        // The content area follows the jump and closes the dialog.
        dialog.findViewById(R.id.contentLl).performClick();
        assertOpened("https://ad/1");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void posterDialogOpensItsPage() {
        AdPosterDialog dialog = new AdPosterDialog(Robolectric.setupActivity(AppBarActivity.class));
        dialog.show();
        // A poster without textUrl: tapping it must start nothing and leave the dialog open.
        dialog.setAdContent("{\"images\":{\"imgUrl\":\"\"}}");
        dialog.findViewById(R.id.posterIv).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(dialog.isShowing());
        dialog.setAdContent("{\"images\":{\"imgUrl\":\"\",\"textUrl\":\"https://ad/2\"}}");
        dialog.findViewById(R.id.posterIv).performClick();
        assertOpened("https://ad/2");
        assertFalse(dialog.isShowing());
        // Shown again so the close button is tested on an open dialog.
        dialog.show();
        dialog.findViewById(R.id.closeBtn).performClick();
        assertFalse(dialog.isShowing());
    }
}
