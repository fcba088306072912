// Plain stand-in for the WeChat SDK's SendAuth (old package com.tencent.mm.sdk, an outside service,
// not served by Maven Central): the sign-in request.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
