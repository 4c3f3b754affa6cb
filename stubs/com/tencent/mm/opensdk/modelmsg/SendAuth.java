package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Stand-in for WeChat's open SDK: the reply to a sign-in request.
 */
public class SendAuth {
    public static class Resp extends BaseResp {
        public String code;
        public String state;
    }
}
