package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for WeChat's open SDK: WeChat's reply to a request of the app.
 */
public class BaseResp {
    /**
     * This class is concrete here, while WeChat's BaseResp is abstract.
     */
    public int errCode;

    public interface ErrCode {
        int ERR_OK = 0;
    }
}
