// Stand-in for the Alipay SDK's PayTask, which can't be had here: no Alipay is on the device, so every payment
// comes back unpaid, as cancelled by the user. Only a test may set another answer (e.g. resultStatus 9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PayTask {
    public static String answer = "resultStatus={6001};memo={用户中途取消};result={}";
    /** The order strings asked to be paid. */
    public static final List<String> orders = new ArrayList<>();

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        orders.add(orderInfo);
        return answer;
    }
}
