/*
 * Shows one trip as a pager of tabs and lets the user share it. onCreate reads the launch extras
 * and builds the pages: the map page always, the check-in page when showTab is true, and three web
 * pages when a positive tripId is also given. The list of fragments and the map of titles share
 * one set of indexes. It then requests the trip record and passes its order flag to the map and
 * check-in pages. The loaded record and the type extra control both share paths. Each path opens
 * TripShareActivity with request code 100, carrying either a cropped map screenshot or one track
 * point.
 */
package com.zenvolio.app.module.ai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.amap.api.maps.AMap;
import com.android.volley.VolleyError;
import com.zenvolio.app.R;
import com.zenvolio.app.config.Url;
import com.zenvolio.app.module.ai.adapter.MyViewPager;
import com.zenvolio.app.module.ai.bean.TrackPoint;
import com.zenvolio.app.module.ai.bean.TripRoadItem;
import com.zenvolio.app.module.ai.bean.response.TripRoadResponse;
import com.zenvolio.app.module.ai.fragment.TripH5Fragment;
import com.zenvolio.app.module.ai.fragment.TripRoadCheckInFragment;
import com.zenvolio.app.module.ai.fragment.TripRoadMapFragment;
import com.zenvolio.core.BaseApplication;
import com.zenvolio.core.activity.AppBarActivity;
import com.zenvolio.core.fragment.SuperFragment;
import com.zenvolio.core.network.restful.api.ApiParam;
import com.zenvolio.core.network.restful.api.ApiRequest;
import com.zenvolio.core.network.restful.api.MyResponseErrorListener;
import com.zenvolio.core.network.restful.api.MyResponseListener;
import com.zenvolio.core.util.CommonDateUtils;
import com.zenvolio.core.util.DeviceUtils;
import com.zenvolio.core.view.tabstrip.PagerSlidingTabStrip;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class TripRoadDetailActivity extends AppBarActivity {
    /**
     * Tab labels, stored in titles under the page position where each one appears.
     */
    private static final String map = "轨迹地图";
    private static final String match = "报名信息";
    private static final String rank = "排行榜";
    private static final String res = "成绩证书";
    private static final String checkin = "签到信息";

    /**
     * Swiping is switched per page in onPageSelected: off on the map page, on elsewhere.
     */
    private MyViewPager viewPager;

    /**
     * Passed to the web pages and the share screen; it is separate from tripId.
     */
    private String id = "";

    /**
     * A value of 0 means no trip was given. It keys the trip request and the web-page URLs, and a
     * value of 0 or less leaves out the three web tabs.
     */
    private long tripId = 0;
    /**
     * The share paths do nothing when this is 0 or less; it is also handed to each web page and to
     * the share screen.
     */
    private int type = 0;
    private String title = "";
    private Double totalPrice;
    private String desc;

    private TripRoadMapFragment tripRoadMapFragment;
    private TripRoadCheckInFragment tripRoadCheckInFragment;

    /**
     * Stays null until loadTrip gets a successful response with data, and until then both share
     * paths return early.
     */
    private TripRoadItem tripRoadItem;
    private Boolean showTab;
    /**
     * fragments and titles run in parallel: list index, map key and pager position are the same
     * number, and the adapter reads both.
     */
    private ArrayList<SuperFragment> fragments;
    private HashMap<Integer, String> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_road_detail);

        // getStringExtra returns null for a missing key, so id, title and desc can end up null
        // despite their "" defaults.
        id = getIntent().getStringExtra("id");
        tripId = getIntent().getLongExtra("tripId", 0);
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        totalPrice = getIntent().getDoubleExtra("totalPrice", 0);
        desc = getIntent().getStringExtra("desc");
        showTab = getIntent().getBooleanExtra("showTab", true);

        setAppBarTitle(title);
        viewPager = (MyViewPager) findViewById(R.id.viewPager);
        // Swiping starts off because page 0, the map, is shown first.
        viewPager.setScrollEnable(false);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        fragments = new ArrayList<>();

        ViewPagerAdapter viewpagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        titles = new HashMap<>();
        titles.put(0, map);
        tripRoadMapFragment = TripRoadMapFragment.newInstance(tripId, title);
        fragments.add(tripRoadMapFragment);
        // The check-in page takes position 1 only when showTab is true, which also makes the icon
        // set up below possible.
        if (showTab) {
            tripRoadCheckInFragment = TripRoadCheckInFragment.newInstance(tripId, title);
            fragments.add(tripRoadCheckInFragment);
            titles.put(1, checkin);
        }

        // This block also needs showTab, so position 1 is always filled before 2 to 4 and the keys
        // have no gaps. For example, showTab false gives 1 page, showTab true with tripId 0 gives
        // 2, and showTab true with tripId 5 gives 5.
        if (tripId > 0 && showTab) {
            // The share icon is set only in this case; onPageSelected then shows it on page 0 and
            // hides it on the others.
            setAppBarRightIcon(R.drawable.appbar_feed_icon_share_white);

            titles.put(2, match);
            titles.put(3, rank);
            titles.put(4, res);

            String match_url = Url.COMMON_HEAD_URL_H5 + "/app/trajectory/entryinformation?tripId=" + tripId;
            // The rank page needs the current user role for bindIid to be present, because its id
            // is read at once.
            String rank_url = Url.COMMON_HEAD_URL_H5 + "/app/trajectory/checkrank?iid=" + bindIid + "&rid=" + BaseApplication.getCurrentUserRole(bindIid).getId() + "&id=" + tripId;
            String res_url = Url.COMMON_HEAD_URL_H5 + "/app/trajectory/achievement?tripId=" + tripId;

            // These are added in the same order as title keys 2, 3 and 4.
            fragments.add(TripH5Fragment.newInstance(type, id, match_url, title));
            fragments.add(TripH5Fragment.newInstance(type, id, rank_url, title));
            fragments.add(TripH5Fragment.newInstance(type, id, res_url, title));
        }

        // The adapter is set only after every fragment has been added, because getCount reads the
        // list size.
        viewPager.setAdapter(viewpagerAdapter);
        tabs.setIndicatorColorResource(R.color.blue);
        tabs.setTextColor(getResources().getColor(R.color.blue));
        tabs.setViewPager(viewPager);
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 turns swiping off and shows the share icon; every other page reverses
                // both settings.
                if (position == 0) {
                    viewPager.setScrollEnable(false);
                    setAppBarRightIconVisible(true);
                } else {
                    viewPager.setScrollEnable(true);
                    setAppBarRightIconVisible(false);
                }
                // The pager position indexes the fragment list directly, and updateData(null) runs
                // each time a page is selected, including when it is reselected.
                SuperFragment fragment = fragments.get(position);
                if (fragment != null) {
                    fragment.updateData(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // With showTab false only the map page exists, so the tab strip is hidden.
        if (!showTab) {
            tabs.setVisibility(View.GONE);
        } else {
            tabs.setVisibility(View.VISIBLE);
        }

        // This runs after the fragments are created, so the response handler can reach the
        // fragment fields.
        loadTrip();

    }

    /**
     * Fetches the trip by tripId and stores it in tripRoadItem, which the share paths later read.
     */
    private void loadTrip() {
        ApiParam param = new ApiParam();
        param.setUrl(Url.TRIP_ROAD_GET);
        param.putParam("id", tripId);
        param.setResponseClazz(TripRoadResponse.class);
        ApiRequest request = new ApiRequest(param, new MyResponseListener<TripRoadResponse>(this) {
            @Override
            public void onResponse(TripRoadResponse response) {
                super.onResponse(response);
                // An unsuccessful response leaves tripRoadItem null, so sharing stays blocked.
                if (response.isSuccess()) {
                    tripRoadItem = response.getData();
                    if (tripRoadItem != null) {
                        // The check-in fragment is null when showTab is false; a null order flag
                        // is not passed on.
                        if (tripRoadMapFragment != null && tripRoadItem.getIsOrder() != null) {
                            tripRoadMapFragment.setIsOrder(tripRoadItem.getIsOrder());
                        }
                        if (tripRoadCheckInFragment != null && tripRoadItem.getIsOrder() != null) {
                            tripRoadCheckInFragment.setIsOrder(tripRoadItem.getIsOrder());
                        }
                    }

                }
            }
        }, new MyResponseErrorListener(this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The base error listener does all the handling; no local state changes.
                super.onErrorResponse(error);
            }
        });
        executeRequest(request, false);
    }

    /**
     * Takes the map screenshot through the map fragment's aMap; the result arrives in the callback
     * below.
     */
    @Override
    public void onAppBarRightClick() {
        super.onAppBarRightClick();
        tripRoadMapFragment.aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {

            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {
                byte[] bm = null;
                if (bitmap != null) {

                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // The crop is centred. For example, with a 1080×1800 bitmap and w = 960, h =
                    // 1080, the origin is x = 60, y = 360.
                    int w = DeviceUtils.dip2px(320f);
                    int h = DeviceUtils.dip2px(360f);
                    int x = (width - w) / 2;
                    int y = (height - h) / 2;
                    Bitmap bmp = Bitmap.createBitmap(bitmap, x, y, w, h);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The crop is sent as JPEG bytes at quality 50, as an intent extra.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                    bm = baos.toByteArray();
                }
                // A type of zero or less, or a trip not loaded yet, ends here after the screenshot
                // work, so no share screen opens.
                if (type <= 0 || tripRoadItem == null)
                    return;
                // This effectively final copy lets the lambda capture the bytes.
                byte[] finalBm = bm;
                runOnUiThread(() -> {
                    Intent intent = new Intent(TripRoadDetailActivity.this, TripShareActivity.class);
                    intent.putExtra("bitmap", finalBm);
                    intent.putExtra("shareType", 1);
                    intent.putExtra("title", tripRoadItem.getTitle());
                    intent.putExtra("address", tripRoadItem.getStart());
                    intent.putExtra("id", id);
                    intent.putExtra("type", type);
                    // The share screen receives the trip's creation time as preformatted text.
                    intent.putExtra("time", CommonDateUtils.MD_2_HM_FORMAT.format(tripRoadItem.getCreateTime()));
                    startActivityForResult(intent, 100);
                });
            }
        });

    }

    /**
     * Shares one track point rather than the map; it uses the same type and trip checks and
     * request code 100.
     */
    public void shareWithImage(final TrackPoint point) {
        if (type <= 0 || tripRoadItem == null)
            return;
        // The point goes in as an extra, so TrackPoint must be Serializable or Parcelable for this
        // putExtra call to compile.
        runOnUiThread(() -> {
            Intent intent = new Intent(TripRoadDetailActivity.this, TripShareActivity.class);
            intent.putExtra("point", point);
            intent.putExtra("shareType", 2);
            intent.putExtra("title", tripRoadItem.getTitle());
            intent.putExtra("address", tripRoadItem.getStart());
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            intent.putExtra("time", CommonDateUtils.MD_2_HM_FORMAT.format(tripRoadItem.getCreateTime()));
            startActivityForResult(intent, 100);
        });
    }

    /**
     * Reads the activity's fragments and titles; getPageTitle returns null for a position without
     * a title key.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {


        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }


    }
}
