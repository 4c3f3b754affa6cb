/*
 * Receives the WeChat SDK callbacks for this app. onCreate builds an IWXAPI from the configured
 * app key and passes it the launching intent, and the SDK then calls onReq or onResp on this
 * activity. onResp first hands any auth result to a login listener picked by the response's state
 * string. It then reports the error code to the share callback held by WeixinShareUtils and closes
 * the activity.
 */
package com.zenvolio.app3079.wxapi;

import android.os.Bundle;

import com.zenvolio.app.third.wechat.WXLoginUtils;
import com.zenvolio.app3079.R;
import com.zenvolio.core.activity.SuperActivity;
import com.zenvolio.core.openapi.wechat.WXLoginCallBackListener;
import com.zenvolio.core.openapi.wechat.WeixinGetCodeUtils;
import com.zenvolio.core.openapi.wechat.WeixinShareUtils;
import com.zenvolio.core.util.BaseUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends SuperActivity implements
        IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        IWXAPI api = WXAPIFactory.createWXAPI(this, BaseUtils.getWeixinAppkey(this), false);
        // Passes the launching intent to the SDK, which calls back into this activity as the event
        // handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Runs before the switch, so login listeners hear about every auth response, failures
        // included, before any share callback fires.
        backLogin(resp);
        switch (resp.errCode) {//对应的值有0、-1、-2、-3、-4.
            case -4://发送拒绝
                WeixinShareUtils.Callback callback = WeixinShareUtils.getInstance().getCallback();
                if (callback != null) {
                    callback.onFailure();
                }
                break;
            case -2://发送取消
                WeixinShareUtils.Callback callback2 = WeixinShareUtils.getInstance().getCallback();
                if (callback2 != null) {
                    callback2.onFailure();
                }
                break;
            case BaseResp.ErrCode.ERR_OK://发送成功
                // A successful auth tagged with one of the two login states closes here and
                // returns, so the share callback never sees a login as a share success. Other
                // successful responses, including auth with any other state, fall through to
                // onSuccess.
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp response = (SendAuth.Resp) resp;
                    String state = response.state;
                    if ("finger_login".equals(state)) {
                        finish();
                        return;
                    } else if ("finger_get_code".equals(state)) {
                        finish();
                        return;
                    }
                }
                WeixinShareUtils.Callback callback3 = WeixinShareUtils.getInstance().getCallback();
                if (callback3 != null) {
                    callback3.onSuccess();
                }
                break;
            default:
                WeixinShareUtils.Callback callback4 = WeixinShareUtils.getInstance().getCallback();
                if (callback4 != null) {
                    callback4.onFailure();
                }
                break;
        }
        // Every response that gets past the switch closes the activity here; the two login-success
        // paths have already finished and returned.
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Ignores responses that are not auth. State "finger_login" goes to the WXLoginUtils listener
     * and "finger_get_code" to the WeixinGetCodeUtils listener; each gets the code on ERR_OK and
     * null otherwise. Any other state sends null to the WXLoginUtils listener whatever the error
     * code. Example: state "finger_get_code" with errCode -2 gives the WeixinGetCodeUtils listener
     * null.
     */
    private void backLogin(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp response = (SendAuth.Resp) resp;
            String code = response.code;
            String state = response.state;
            if ("finger_login".equals(state)) {
                WXLoginCallBackListener listener = WXLoginUtils.getListener();
                if (listener != null) {
                    if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                        listener.loginCallBack(code);
                    } else {
                        listener.loginCallBack(null);
                    }
                }
            } else if ("finger_get_code".equals(state)) {
                WXLoginCallBackListener listener = WeixinGetCodeUtils.getListener();
                if (listener != null) {
                    if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                        listener.loginCallBack(code);
                    } else {
                        listener.loginCallBack(null);
                    }
                }
            } else {
                WXLoginCallBackListener listener = WXLoginUtils.getListener();
                if (listener != null) {
                    listener.loginCallBack(null);
                }
            }
        }
    }

}
