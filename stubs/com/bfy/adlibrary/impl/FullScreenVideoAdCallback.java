/** Stand-in for the maker's ad SDK (not served): full-screen video ad callbacks. */
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void onRewardSuccessShow();

    void error(boolean updateRit, String type, int code);

    void OnClose();
}
