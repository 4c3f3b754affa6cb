/*
 * Builds a trip share card and turns it into a bitmap. Each factory method fills the fields
 * directly. One uses compressed map screenshot bytes with title, address and time; the other uses
 * a single track point. onCreateView picks the layout by whether point is set. initView binds the
 * views and showView fills the text, main image, avatar and a QR code of a share URL chosen by
 * type. createShareBitmap then runs 800 ms later.
 */
package com.zenvolio.app.module.ai.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvolio.app.R;
import com.zenvolio.app.config.Url;
import com.zenvolio.app.module.ai.bean.TrackPoint;
import com.zenvolio.core.BaseApplication;
import com.zenvolio.core.fragment.SuperFragment;
import com.zenvolio.core.image.glide.transformation.CircleCropTransformation;
import com.zenvolio.core.image.glide.transformation.RoundedCornersTransformation;
import com.zenvolio.core.image.glide.transformation.TransformationUtils;
import com.zenvolio.core.util.BaseUtils;
import com.zenvolio.core.util.CommonDateUtils;
import com.zenvolio.core.util.DeviceUtils;
import com.zenvolio.core.view.CircleImageView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class TripShareBmFragment extends SuperFragment {
    /**
     * Set by getShareBmFragment; for a point share only s_title is set.
     */
    private String s_title;
    private String s_time;
    private String s_address;
    private byte[] bitmap;

    private String shareUrl;
    private String id;
    private String dis;
    private int type;
    private CircleImageView ivAvatar;
    private TextView userName;
    private TextView time;
    private TextView address;
    private ImageView shareIv;

    /**
     * A non-null point selects the point layout and the point wording.
     */
    private TrackPoint point;

    private TextView desc;

    private ImageView scanImage;

    private TextView title;

    public LinearLayout shareCard;
    private RoundedCornersTransformation roundedCorners;

    private View container;

    /**
     * Used for a map screenshot share; point stays null, so the general layout is used.
     */
    public static TripShareBmFragment getShareBmFragment(byte[] img, String title, String address, String time, String id, int type) {
        TripShareBmFragment fragment = new TripShareBmFragment();
        fragment.bitmap = img;
        fragment.s_title = title;
        fragment.s_address = address;
        fragment.s_time = time;
        fragment.id = id;
        fragment.type = type;
        return fragment;
    }

    /**
     * Used for a point share; address, time and image come from the point rather than these
     * fields.
     */
    public static TripShareBmFragment getPointShareBmFragment(TrackPoint point, String title, String id, int type) {
        TripShareBmFragment fragment = new TripShareBmFragment();
        fragment.point = point;
        fragment.s_title = title;
        fragment.id = id;
        fragment.type = type;
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both layouts must contain every id bound in initView, because showView calls methods on
        // those views without null checks.
        if (point == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_trip_share, container, false);
        } else {
            rootView = layoutInflater.inflate(R.layout.fragment_trip_point_share, container, false);
        }
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initView() {
        // The corners are rounded only at the top, with a 10 dp radius; only the point cover image
        // uses them.
        roundedCorners = new RoundedCornersTransformation(Glide.get(activity).getBitmapPool(), DeviceUtils.dip2px(10f), TransformationUtils.CornerType.TOP);

        shareCard = (LinearLayout) rootView.findViewById(R.id.shareCard);
        userName = (TextView) rootView.findViewById(R.id.userName);
        scanImage = (ImageView) rootView.findViewById(R.id.scan_image);
        shareIv = (ImageView) rootView.findViewById(R.id.shareIv);
        ivAvatar = (CircleImageView) rootView.findViewById(R.id.ivAvatar);
        container = rootView.findViewById(R.id.container);
        desc = (TextView) rootView.findViewById(R.id.desc);
        title = (TextView) rootView.findViewById(R.id.title);
        address = (TextView) rootView.findViewById(R.id.address);
        time = (TextView) rootView.findViewById(R.id.time);

        showView();
        // The card is snapshot 800 ms after it is filled. The returned bitmap is discarded here,
        // and a null result shows a toast.
        new Handler().postDelayed(() -> {
            createShareBitmap();
        }, 800);
    }

    private void showView() {
        // Only types 3 and 10 set shareUrl; any other type leaves it null for the QR encoder.
        if (type == 3)
            shareUrl = Url.H5_SHARE_EVENT_LIST + activity.getBindIid() + "/detail/" + id;
        else if (type == 10)
            shareUrl = Url.COMMON_HEAD_URL_H5 + "/app/game/" + activity.getBindIid() + "/detail/" + id;

        String username = BaseApplication.getCurrentUserRole(activity.getBindIid()).getNickname();
        String userimg = BaseApplication.getCurrentUserRole(activity.getBindIid()).getImgPath();

        title.setText(s_title);
        if (point != null) {
            String checkInPlace = "签到点";
            // optString returns "" when "desc" is missing. So an ext of {"x":1} shows an empty
            // place, while unparsable JSON keeps the default label.
            if (!TextUtils.isEmpty(point.getExt())) {
                try {
                    checkInPlace = new JSONObject(point.getExt()).optString("desc");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            address.setText("签到位置: " + checkInPlace);
            time.setText("签到时间: " + CommonDateUtils.MD_2_HM_FORMAT.format(point.getUpdateTime()));
            userName.setText(username);
            // The distance is divided by 1000 and labelled km. For example, 2500 becomes 2.5
            // before getNewDouble formats it.
            if (TextUtils.isEmpty(point.getDesc())) {
                String ds = BaseUtils.getNewDouble(point.getDistance() / 1000D);
                desc.setText(ds + "km 打卡点");
            } else {
                desc.setText(point.getDesc());
            }
        } else {
            address.setText(s_address);
            time.setText(s_time);
            userName.setText(username);
            desc.setText("快来" + getString(R.string.app_name) + ",跟我一起分享打卡趣事吧");
        }

        ViewGroup.LayoutParams lp = shareIv.getLayoutParams();
        // Width is the screen width minus 60 dp and height is two thirds of that; for example, a
        // width of 900 px gives a height of 600 px.
        lp.width = DeviceUtils.getScreenWidth() - DeviceUtils.dip2px(60f);
        lp.height = (int) (lp.width * 2. / 3.);
        shareIv.setLayoutParams(lp);

        // Image priority is the screenshot bytes first, then the point cover, then a plain grey
        // background.
        if (bitmap != null) {
            Bitmap mainBitmap = BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);
            shareIv.setImageBitmap(mainBitmap);
        } else if (point != null && point.getCover() != null) {
            Glide.with(getContext()).load(point.getCover())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.placeholder_picture_medium)
                    .centerCrop()
                    .bitmapTransform(roundedCorners)
                    .into(shareIv);
        } else {
            shareIv.setBackgroundColor(Color.parseColor("#d0d0d0"));
        }

        // The avatar URL is sized to 44×44 by transformImageUrl and cropped to a circle.
        Glide.with(getContext()).load(com.zenvolio.app.util.common.BaseUtils.transformImageUrl(userimg, 44f, 44f))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.placeholder_me_avatar)
                .centerCrop()
                .bitmapTransform(new CircleCropTransformation(activity)).into(ivAvatar);

        createQRBitmap(BaseApplication.getCurrentUserRole(activity.getBindIid()).getId(), activity.getBindIid());
    }

    /*
     *
     * 生成图片
     */
    public Bitmap createShareBitmap() {
        // The main image is forced visible before capture, so it appears in the snapshot.
        shareIv.setVisibility(View.VISIBLE);
        shareCard.setDrawingCacheEnabled(true);
        // The copy is made before the cache is disabled, because disabling it releases the cached
        // bitmap. The cache is null while the card is not laid out.
        Bitmap cache = shareCard.getDrawingCache();
        Bitmap bmp = cache == null ? null : Bitmap.createBitmap(cache);
        shareCard.setDrawingCacheEnabled(false);
        if (bmp == null) {
            Toast.makeText(activity.getApplicationContext(), "获取失败", Toast.LENGTH_SHORT).show();
        }
        return bmp;
    }

    /**
     * Encodes shareUrl with error level L, UTF-8 and margin 1 into a square 30% of the screen
     * width; for example, 1080 px gives 324 px. A WriterException leaves the bitmap null, which
     * shows a failure toast.
     */
    public void createQRBitmap(final long rid, final long iid) {
        Bitmap bitmap = null;
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            bitmap = barcodeEncoder.encodeBitmap(shareUrl, BarcodeFormat.QR_CODE, (int) (DeviceUtils.getScreenWidth() * 0.3), (int) (DeviceUtils.getScreenWidth() * 0.3), hints);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            scanImage.setImageBitmap(bitmap);
        } else {
            com.zenvolio.app.util.common.BaseUtils.showToast(activity, "二维码生成失败");
        }
    }
}
