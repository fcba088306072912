// Plain stand-in for the WeChat SDK's BaseReq (old package com.tencent.mm.sdk, an outside service,
// not served by Maven Central).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
