/** Stand-in for the maker's SDK (not served): not in review, ads on (so the VIP gate stays in force). */
package com.bafenyi.zh.bafenyilib;

public class BFYMethod {

    public static boolean isReviewState() {
        return false;
    }

    public static boolean isShowAdState() {
        return true;
    }
}
