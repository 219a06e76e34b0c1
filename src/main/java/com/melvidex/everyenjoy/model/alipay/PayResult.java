package com.melvidex.everyenjoy.model.alipay;

import java.util.Map;

/**
 * The result map the Alipay SDK returns from payV2; resultStatus 9000 means paid.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
