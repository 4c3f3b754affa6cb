/*
 * Launches WXEntryActivity with the reply extras that the stub WeChat API decodes. It checks that
 * every reply, sign-in or share, ends with the activity finishing and reaches the listener or
 * callback it belongs to.
 */
package com.zenvolio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvolio.app.third.wechat.WXLoginUtils;
import com.zenvolio.app3079.wxapi.WXEntryActivity;
import com.zenvolio.core.openapi.wechat.WeixinGetCodeUtils;
import com.zenvolio.core.openapi.wechat.WeixinShareUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WXEntryTest extends AppTest {
    private final String[] codes = new String[2];
    private final int[] shares = new int[2];

    private void reply(int type, int errCode, String state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra(WXAPIFactory.EXTRA_TYPE, type).putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode)
                .putExtra(WXAPIFactory.EXTRA_AUTH_CODE, "c1").putExtra(WXAPIFactory.EXTRA_AUTH_STATE, state);
        // setup() has already run onCreate and onResume, so the reply must be handled and finish()
        // called by then.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void handsEachReplyOnAndFinishes() {
        WXLoginUtils.setListener(code -> codes[0] = code);
        WeixinGetCodeUtils.setListener(code -> codes[1] = code);
        reply(WXAPIFactory.TYPE_AUTH, 0, "finger_login");
        assertEquals("c1", codes[0]);
        // Seeded so the null below shows the failed reply reached this listener.
        codes[1] = "old";
        reply(WXAPIFactory.TYPE_AUTH, -1, "finger_get_code");
        assertNull(codes[1]);
        reply(WXAPIFactory.TYPE_AUTH, 0, "other");
        // The unknown state must still have handed the login listener null, replacing c1.
        assertNull(codes[0]);
        WeixinShareUtils.getInstance().setCallback(new WeixinShareUtils.Callback() {
            @Override
            public void onSuccess() {
                shares[0]++;
            }

            @Override
            public void onFailure() {
                shares[1]++;
            }
        });
        // Type 2 is not TYPE_AUTH, so each of these becomes a share reply.
        reply(2, 0, null);
        reply(2, -2, null);
        reply(2, -4, null);
        reply(2, -3, null);
        // Only errCode 0 counts as a success: one success, three failures.
        assertArrayEquals(new int[]{1, 3}, shares);
    }
}
