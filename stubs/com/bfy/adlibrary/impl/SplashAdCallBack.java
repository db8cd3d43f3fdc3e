/** Stand-in for the maker's ad SDK (not served): splash ad callbacks. */
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnClick();

    void OnError(boolean b, String s, int i);

    void skipNextPager();

    void OnShow(boolean needSkipNextPager);
}
