/** Stand-in for the maker's SDK (not served): answers of the config server requests. */
package com.bafenyi.zh.bafenyilib.request;

public class BFYRequestListener {

    public interface TimeStampResult {
        void onResult(boolean b, String s);
    }

    public interface GetParamsResult {
        void onResult(boolean b);
    }
}
