package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for WeChat's open SDK: a request from WeChat.
 */
public abstract class BaseReq {
}
