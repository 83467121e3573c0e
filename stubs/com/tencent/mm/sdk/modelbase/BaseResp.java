// Stand-in for the WeChat SDK (not rebuilt): WeChat's answer to a request; errCode 0 = done.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
}
