/*
 * Tests TripRoadDetailActivity for trip 42 against the local ApiServer: the five tabs and their
 * pages, map and check-in data from the replies, the URL each web page loads, how selecting a tab
 * switches paging and the share icon, and the share screens built from a map snapshot or a
 * check-in point.
 */
package com.zenvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenvolio.app.R;
import com.zenvolio.app.config.Url;
import com.zenvolio.app.module.ai.activity.TripRoadDetailActivity;
import com.zenvolio.app.module.ai.activity.TripShareActivity;
import com.zenvolio.app.module.ai.bean.TrackPoint;
import com.zenvolio.app.module.ai.fragment.TripRoadMapFragment;
import com.zenvolio.core.util.CommonDateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@Config(qualifiers = "w400dp-h800dp")
public class TripTest extends AppTest {
    private static final String H5 = Url.COMMON_HEAD_URL_H5 + "/app/trajectory/";
    private TripRoadDetailActivity activity;

    private void start(boolean showTab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripRoadDetailActivity.class).putExtra("id", "e9")
                .putExtra("tripId", 42L).putExtra("title", "环湖").putExtra("type", 3).putExtra("showTab", showTab);
        activity = Robolectric.buildActivity(TripRoadDetailActivity.class, intent).setup().get();
    }

    private Fragment page(int position) {
        // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position; a
        // page not created yet gives null here.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    private <T extends View> T pageView(int position) {
        // The page's root holds the view under test as its first child; a wrong T fails only where
        // the view is used.
        return (T) ((ViewGroup) page(position).getView()).getChildAt(0);
    }

    /**
     * Clicks the tab for position, which selects that page, then idles the main looper so the page
     * change is handled.
     */
    private void select(int position) {
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertPage0(boolean selected) {
        // With page 0 selected the pager must refuse the down event so it cannot page, and on any
        // other page it must take it.
        boolean paging = activity.findViewById(R.id.viewPager).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 9, 9, 0));
        assertEquals(selected, !paging);
        // The app bar's second child, the share icon, shows only on page 0.
        assertEquals(selected ? View.VISIBLE : View.GONE, appBar(activity).getChildAt(1).getVisibility());
    }

    @Test
    public void showsAllPagesAndTheLoadedTrip() throws Exception {
        start(true);
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        String[] titles = {"轨迹地图", "签到信息", "报名信息", "排行榜", "成绩证书"};
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText());
        }
        // The map polyline and the check-in list are only filled once the replies have been
        // delivered.
        awaitReplies();
        assertEquals(30.27, ((TripRoadMapFragment) page(0)).aMap.getPolylines().get(0).getPoints().get(1).latitude, 0);
        assertEquals("2.5km 打卡点", ((ListView) pageView(1)).getAdapter().getItem(1));
        // Selecting page 4 creates it; page 3 is checked as well because ViewPager keeps the
        // neighbouring page loaded.
        select(4);
        assertEquals(H5 + "achievement?tripId=42", shadowOf((WebView) pageView(4)).getLastLoadedUrl());
        // iid 101 and rid 7 come from the account AppTest.signIn stores; id is the trip id.
        assertEquals(H5 + "checkrank?iid=101&rid=7&id=42", shadowOf((WebView) pageView(3)).getLastLoadedUrl());
    }

    @Test
    public void withoutTabsOnlyTheMap() {
        start(false);
        assertEquals(View.GONE, activity.findViewById(R.id.tabs).getVisibility());
        // The hidden strip still holds one tab, so only the map page exists.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.tabs)).getChildCount());
        assertEquals(View.GONE, appBar(activity).getChildAt(1).getVisibility());
    }

    @Test
    public void selectingAPageRefreshesItAndFlipsPagingAndShare() {
        start(true);
        assertPage0(true);
        select(2);
        assertPage0(false);
        WebView web = pageView(2);
        // Blanking the page and selecting it again shows that selection reloads the page's URL.
        web.loadUrl("about:blank");
        select(0);
        assertPage0(true);
        select(2);
        assertEquals(H5 + "entryinformation?tripId=42", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void sharesTheMap() throws Exception {
        // With a token the server refuses, the trip does not load and tapping share starts
        // nothing.
        signIn("nobody");
        start(true);
        awaitReplies();
        appBar(activity).getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        signIn("tok-1");
        start(true);
        awaitReplies();
        appBar(activity).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("shareType", 0));
        // The snapshot travels as JPEG bytes in the intent; only its pixel count is compared, 320
        // × 360.
        byte[] jpeg = intent.getByteArrayExtra("bitmap");
        Bitmap shot = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(320 * 360, shot.getWidth() * shot.getHeight());

        // A share screen taken only to start must show the toast checked below within a second of
        // looper time.
        Robolectric.buildActivity(TripShareActivity.class, intent).create().start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("获取失败", ShadowToast.getTextOfLatestToast());
        TripShareActivity share = Robolectric.buildActivity(TripShareActivity.class, intent).setup().get();
        // One assert over title, address, time, user name and description; the time is formatted
        // with the app's own formatter, so time zone and locale do not matter.
        assertEquals("环湖|西湖|" + CommonDateUtils.MD_2_HM_FORMAT.format(1786000000000L) + "|跑者|快来Zenvolio,跟我一起分享打卡趣事吧",
                String.join("|", text(share, R.id.title), text(share, R.id.address), text(share, R.id.time), text(share, R.id.userName), text(share, R.id.desc)));
        assertTrue(((ImageView) share.findViewById(R.id.shareIv)).getDrawable() instanceof BitmapDrawable);
        // The QR text is the event's share URL with iid 101 and event id e9.
        assertEquals(Url.H5_SHARE_EVENT_LIST + "101/detail/e9", qrText(share));
    }

    @Test
    public void sharesACheckInPoint() throws Exception {
        start(true);
        awaitReplies();
        ((ListView) pageView(1)).performItemClick(null, 1, 1);
        // Idles after clicking check-in row 1 so the share intent is started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("shareType", 0));
        TrackPoint point = (TrackPoint) intent.getSerializableExtra("point");

        TripShareActivity share = Robolectric.buildActivity(TripShareActivity.class, intent.putExtra("type", 10)).setup().get();
        assertEquals("签到位置: 西门", text(share, R.id.address));
        // The expected time comes from the point's own updateTime, so it follows the server data.
        assertEquals("签到时间: " + CommonDateUtils.MD_2_HM_FORMAT.format(point.getUpdateTime()), text(share, R.id.time));
        assertEquals("2.5km 打卡点", text(share, R.id.desc));
        // A check-in share's QR points to the game page rather than the event list.
        assertEquals(Url.COMMON_HEAD_URL_H5 + "/app/game/101/detail/e9", qrText(share));
    }

    /**
     * Reads the QR image's pixels and decodes them with ZXing, so the test checks the encoded text
     * rather than the bitmap; decode throws when no code is found.
     */
    private static String qrText(TripShareActivity share) throws Exception {
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.scan_image)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
