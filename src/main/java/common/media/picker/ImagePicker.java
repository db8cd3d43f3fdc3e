/*
 * Lets a fragment pick one image with the system picker and receive it as a one-element list
 * holding a local file path. with() makes the builder and the setters store options. start()
 * attaches a view-less PickFragment as a child and launches ACTION_PICK from it. That fragment
 * copies the chosen content into the cache directory, calls the listener and then removes itself.
 */
package common.media.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system's image picker for a fragment and hands back the picked image as a file path
 * (a copy in the cache dir). The counts, span and mode are kept; the system picker offers one image.
 */
public class ImagePicker {
    public Fragment fragment;
    public int maxCount;
    public int spanCount;
    public int minCount;
    public int mode;
    /**
     * Copied into the PickFragment inside start(), so it must be set before start is called.
     */
    public OnResultListener onResultListener;

    public interface OnResultListener {
        void onResult(List<String> paths);
    }

    public static ImagePicker with(Fragment fragment) {
        ImagePicker picker = new ImagePicker();
        picker.fragment = fragment;
        return picker;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    /**
     * Adds a headless fragment to the caller's child fragments; it opens the picker and takes
     * the result.
     */
    public void start(int requestCode) {
        PickFragment pickFragment = new PickFragment();
        pickFragment.requestCode = requestCode;
        pickFragment.listener = onResultListener;
        // commitNow attaches the fragment synchronously, so it is already added when
        // startActivityForResult is called on it.
        fragment.getChildFragmentManager().beginTransaction().add(pickFragment, "ImagePicker").commitNow();
        pickFragment.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), requestCode);
    }

    public static class PickFragment extends Fragment {
        public int requestCode;
        public OnResultListener listener;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A result is passed on only when it matches this request code, was accepted and
            // carries a Uri. A cancelled pick calls no listener.
            if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK
                    && data != null && data.getData() != null) {
                String path = copyToCache(data.getData());
                if (path != null) {
                    List<String> paths = new ArrayList<>();
                    paths.add(path);
                    listener.onResult(paths);
                }
            }
            // This runs after every result, successful or not, so the helper fragment is detached
            // after each pick.
            getFragmentManager().beginTransaction().remove(this).commit();
        }

        /**
         * 把选中的图片复制到缓存目录，返回文件路径，失败返回null
         */
        public String copyToCache(Uri uri) {
            // The time-stamped name gives picks made in different milliseconds their own files, so
            // an earlier returned path is not overwritten.
            File file = new File(requireContext().getCacheDir(), "picked_" + System.currentTimeMillis());
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                // Copies in 8 KB chunks until read returns -1. Try-with-resources closes both
                // streams even when an IOException ends the copy.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                return file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
