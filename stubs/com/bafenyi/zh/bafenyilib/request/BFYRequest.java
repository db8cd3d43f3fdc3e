/** Stand-in for the maker's SDK (not served): no config server here, every request answers "failed" at once. */
package com.bafenyi.zh.bafenyilib.request;

public class BFYRequest {

    public static void getTimeStamp(BFYRequestListener.TimeStampResult result) {
        result.onResult(false, "");
    }

    public static void getParams(String timeStamp, String lastUpdateTime, BFYRequestListener.GetParamsResult result) {
        result.onResult(false);
    }
}
