/*
 * Shows a single advertisement poster as a dialog whose width is 0.8 of the screen width.
 * setAdContent loads the picture from "images.imgUrl", and when "images.textUrl" is non-empty,
 * tapping the poster opens that URL in H5Activity and dismisses the dialog.
 */
package com.zenvolio.core.view.dialog.advertisement;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvolio.core.R;
import com.zenvolio.core.activity.H5Activity;
import com.zenvolio.core.image.glide.transformation.RoundedCornersTransformation;
import com.zenvolio.core.util.BaseUtils;
import com.zenvolio.core.util.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdPosterDialog extends Dialog{

    private View contentView;
    private ImageView posterIv;
    private Button closeBtn;

    /**
     * Example: a 720 px wide screen gives a 576 px wide window.
     */
    private final float widthScale = 0.8f;

    public AdPosterDialog(Context context) {
        super(context, R.style.MyDialog);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels*widthScale);
        getWindow().setAttributes(p);     //设置生效
    }

    private void initView(Context context){
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_ad_poster, null);

        posterIv = (ImageView) contentView.findViewById(R.id.posterIv);
        closeBtn = (Button) contentView.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(v -> dismiss());

        setContentView(contentView);
        // Touches outside do not dismiss the dialog; it closes through the close button or a
        // poster tap that opens a page.
        setCanceledOnTouchOutside(false);
    }

    public void setAdContent(String content) {
        try {
            JSONObject json = new JSONObject(content);
            JSONObject images = json.optJSONObject("images");
            // Without an "images" object nothing changes and no tap action is set. Malformed JSON
            // is swallowed by the empty catch.
            if (images != null) {
                String imgUrl = images.optString("imgUrl");
                // Requested at 300 by 250 dp, with all four corners rounded by 10 dp.
                Glide.with(getContext()).load(BaseUtils.transformImageUrl(imgUrl, DeviceUtils.dip2px(300), DeviceUtils.dip2px(250))).placeholder(R.drawable.placeholder_picture).centerCrop().bitmapTransform(new RoundedCornersTransformation(Glide.get(getContext()).getBitmapPool(), DeviceUtils.dip2px(10))).into(posterIv);
                String textUrl = images.optString("textUrl");
                // The listener is set even when textUrl is empty. Taps then do nothing and the
                // dialog stays open.
                posterIv.setOnClickListener(view -> {
                    if (textUrl != null && textUrl.length() > 0) {
                        Intent intent = new Intent(getContext(), H5Activity.class);
                        // H5Activity receives the page address under the extra key "url".
                        intent.putExtra("url", textUrl);
                        getContext().startActivity(intent);
                        dismiss();
                    }
                });
            }
        } catch (JSONException e) {
        }
    }
}
