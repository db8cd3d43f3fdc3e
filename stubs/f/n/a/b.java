/** Stand-in for the notch helper (not served, called by short names): reads the window's display cut-out. */
package f.n.a;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class b {

    public static final b instance = new b();

    public static b b() {
        return instance;
    }

    /** 允许内容延伸到刘海区域 */
    public void a(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /** 读取刘海区域，立即回调 */
    public void a(Activity activity, NotchCallback callback) {
        NotchInfo info = new NotchInfo();
        if (Build.VERSION.SDK_INT >= 28) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null && insets.getDisplayCutout() != null) {
                info.b.addAll(insets.getDisplayCutout().getBoundingRects());
            }
        }
        info.a = !info.b.isEmpty();
        callback.onResult(info);
    }

    public interface NotchCallback {
        void onResult(NotchInfo info);
    }

    public static class NotchInfo {
        /** 是否有刘海 */
        public boolean a;
        /** 刘海区域 */
        public List<Rect> b = new ArrayList<>();
    }
}
