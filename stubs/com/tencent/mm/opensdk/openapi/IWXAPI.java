// Stand-in for the WeChat OpenSDK's API object, which can't be had here: no WeChat is on the device, so a payment
// request is kept and never answered (no success broadcast follows). A test may answer it by sending the app's
// "orderpay.success" or "orderpay.failure" broadcast itself.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

public class IWXAPI {
    /** The payment requests sent, by every API object. */
    public static final List<PayReq> sent = new ArrayList<>();

    public boolean registerApp(String appId) {
        return true;
    }

    public boolean sendReq(PayReq request) {
        sent.add(request);
        return true;
    }
}
