package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import android.content.Context;

/**
 * Stand-in for WeChat's open SDK (WeChat, a sign-in and share service, is not part of this build).
 * Its handleIntent reads the reply that the WeChat app hands in from the Intent's extras:
 * EXTRA_TYPE (TYPE_AUTH for a sign-in reply, any other value for a share reply), EXTRA_ERR_CODE, and
 * for a sign-in reply EXTRA_AUTH_CODE and EXTRA_AUTH_STATE.
 */
public class WXAPIFactory {
    public static final String EXTRA_TYPE = "wx_resp_type";
    public static final String EXTRA_ERR_CODE = "wx_err_code";
    public static final String EXTRA_AUTH_CODE = "wx_auth_code";
    public static final String EXTRA_AUTH_STATE = "wx_auth_state";
    public static final int TYPE_AUTH = 1;

    /**
     * Ignores context, appId and checkSignature. The returned API only decodes these extras, calls
     * onResp at once and never calls onReq.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return (intent, handler) -> {
            if (!intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            BaseResp resp;
            if (intent.getIntExtra(EXTRA_TYPE, 0) == TYPE_AUTH) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_AUTH_CODE);
                auth.state = intent.getStringExtra(EXTRA_AUTH_STATE);
                resp = auth;
            } else {
                resp = new BaseResp();
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            handler.onResp(resp);
            return true;
        };
    }
}
