/*
 * Shows an advertisement as a dialog with a poster image, a title and a price, filled from a JSON
 * string. The constructor inflates the layout and wires the close button, and onCreate sets the
 * window width from the screen width. setAdContent reads the "contents" object, choosing between
 * fallback keys for the image, the price and the jump target. Tapping the content area passes the
 * jump object to ProtocolHandleManager with the given activity, then dismisses the dialog.
 */
package com.zenvolio.core.view.dialog.advertisement;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvolio.core.R;
import com.zenvolio.core.activity.AppBarActivity;
import com.zenvolio.core.image.glide.transformation.RoundedCornersTransformation;
import com.zenvolio.core.image.glide.transformation.TransformationUtils;
import com.zenvolio.core.util.BaseUtils;
import com.zenvolio.core.util.DeviceUtils;
import com.zenvolio.core.util.protocol.ProtocolHandleManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AdImageTextDialog extends Dialog{

    private View contentView;
    private ImageView posterIv;
    private TextView titleTv;
    private TextView priceTv;
    private Button closeBtn;
    private LinearLayout contentLl;

    /**
     * Fraction of the display width the window takes. For example, a 1080 px wide screen gives
     * 1080 × 0.8 = 864 px.
     */
    private final float widthScale = 0.8f;

    public AdImageTextDialog(Context context) {
        super(context, R.style.MyDialog);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is applied here, on first show, rather than in the constructor, while the height
        // follows the content.
        p.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels*widthScale);
        getWindow().setAttributes(p);     //设置生效
    }

    private void initView(Context context){
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_ad_image_text, null);

        posterIv = (ImageView) contentView.findViewById(R.id.posterIv);
        titleTv = (TextView) contentView.findViewById(R.id.titleTv);
        priceTv = (TextView) contentView.findViewById(R.id.priceTv);
        closeBtn = (Button) contentView.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(v -> dismiss());
        contentLl = (LinearLayout) contentView.findViewById(R.id.contentLl);

        setContentView(contentView);
        // Touches outside do not dismiss the dialog, so it closes through the close button or a
        // tap on the content.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Expects a "contents" object. Malformed JSON, or JSON without it, is swallowed and leaves the
     * views as they were.
     */
    public void setAdContent(String content, AppBarActivity currentActivity) {
        try {
            JSONObject json = new JSONObject(content);
            JSONObject contents = json.getJSONObject("contents");
            String imageUrl = contents.optString("poster");
            // optString returns an empty string for a missing key, so "image" is used when
            // "poster" is absent or empty.
            if (imageUrl == null || imageUrl.length() <=0) {
                imageUrl = contents.optString("image");
            }
            String  title = contents.optString("title");
            String  price = contents.optString("costV2");
            if (price == null || price.length() <= 0) {
                price = contents.optString("price");
            }
            // "jump" wins over "action". If neither exists, no listener is set, and a listener
            // from an earlier call stays in place.
            JSONObject jumpObject = contents.optJSONObject("jump");
            if (jumpObject == null) {
                jumpObject = contents.optJSONObject("action");
            }
            if (jumpObject != null) {
                JSONObject finalJumpObject = jumpObject;
                contentLl.setOnClickListener(v -> {
                    if (finalJumpObject != null) {
                        ProtocolHandleManager.jumpNextPageEvent(currentActivity, finalJumpObject);
                        dismiss();
                    }
                });
            }
            // With no image URL the poster view keeps what it already showed. Otherwise the image
            // is requested at 300 by 200 dp, with only the top corners rounded by 10 dp.
            if (imageUrl != null && imageUrl.length() > 0) {
                Glide.with(getContext()).load(BaseUtils.transformImageUrl(imageUrl, DeviceUtils.dip2px(300), DeviceUtils.dip2px(200))).placeholder(R.drawable.placeholder_picture).centerCrop().bitmapTransform(new RoundedCornersTransformation(Glide.get(getContext()).getBitmapPool(), DeviceUtils.dip2px(10), TransformationUtils.CornerType.TOP)).into(posterIv);
            }
            // A missing title or price shows as empty text, because optString returns an empty
            // string.
            titleTv.setText(title);
            priceTv.setText(price);
        } catch (JSONException e) {
        }
    }
}
