/*
 * Checks and requests runtime permissions through a hidden fragment. requestPermissions answers at
 * once when every permission is already held. Otherwise it may show a toast, stores the key as
 * true in PreferenceUtil, attaches a PermissionFragment tagged with that key and asks the system
 * from it. The fragment turns the answer into one boolean for the callback and then removes
 * itself.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

public class PermissionUtils {

    /**
     * 是否已拥有全部权限
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            // Stops at the first permission not granted; an empty array returns true.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限：已全部拥有时直接回调 true，否则提示用途后向系统申请
     *
     * @param context 必须是 FragmentActivity
     * @param key 这次申请的名字，记入 PreferenceUtil
     */
    public static void requestPermissions(Context context, String key, int requestCode, String explanation, String[] permissions, PermissionCallback callback) {
        if (hasPermissions(context, permissions)) {
            callback.onResult(true);
            return;
        }
        if (!TextUtils.isEmpty(explanation)) {
            Toast.makeText(context, explanation, Toast.LENGTH_LONG).show();
        }
        PreferenceUtil.put(key, true);
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, key).commitNow();
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * 无界面的 Fragment，接收系统的申请结果后移除自己
     */
    public static class PermissionFragment extends Fragment {
        public PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // 结果为空表示申请被打断，按未授予处理
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            // Example: results of granted and denied give false; the callback runs before the
            // fragment is removed.
            callback.onResult(granted);
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    public interface PermissionCallback {
        void onResult(boolean granted);
    }
}
