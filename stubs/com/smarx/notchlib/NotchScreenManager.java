/** Stand-in for the notch helper NotchScreenTool (not served): reads the window's display cut-out. */
package com.smarx.notchlib;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class NotchScreenManager {

    public static final NotchScreenManager instance = new NotchScreenManager();

    public static NotchScreenManager getInstance() {
        return instance;
    }

    /** 允许内容延伸到刘海区域 */
    public void setDisplayInNotch(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /** 读取刘海区域，立即回调 */
    public void getNotchInfo(Activity activity, NotchScreenCallback callback) {
        NotchScreenInfo info = new NotchScreenInfo();
        // Below API 28 this stub always reports no notch. The NotchScreenTool library also queries
        // the vendor notch APIs of several phone makers on older Android versions.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null && insets.getDisplayCutout() != null) {
                info.notchRects.addAll(insets.getDisplayCutout().getBoundingRects());
            }
        }
        info.hasNotch = !info.notchRects.isEmpty();
        callback.onResult(info);
    }

    public interface NotchScreenCallback {
        void onResult(NotchScreenInfo info);
    }

    public static class NotchScreenInfo {
        /** 是否有刘海 */
        public boolean hasNotch;
        /** 刘海区域 */
        public List<Rect> notchRects = new ArrayList<>();
    }
}
