/*
 * Routes a storage-permission result for one GeneralFragment. A grant is handed to
 * GeneralFragment.notifyStorageGranted with that fragment, and a refusal shows a toast pointing to
 * the system permission settings.
 */
package common.app.core.lib.callback;

import com.vr9.cv62.tvl.fragment.GeneralFragment;

import app.ads.AppUtils;
import app.ads.PermissionUtils;

/**
 * GeneralFragment 存储权限申请的回调
 */
public class StoragePermissionCallback implements PermissionUtils.PermissionCallback {
    public GeneralFragment fragment;

    public StoragePermissionCallback(GeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            GeneralFragment.notifyStorageGranted(fragment);
        } else {
            AppUtils.showToast(fragment.requireContext(), "请到设置-应用-权限管理中开启存储权限");
        }
    }
}
