/*
 * Renders a view synchronously into a PNG under the friendCircle folder of the external storage
 * path, then notifies the callback.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把 View 画成 PNG，存到 getExternalStoragePath()/friendCircle/ 下（在调用线程上同步完成）
 */
public class ImageCreator {
    public Context context;

    public ImageCreator(Context context) {
        this.context = context;
    }

    public void createImage(View view, String fileName, ImageCreatedCallback callback) {
        // Uses the view's current laid-out size; a view with zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String dir = AppUtils.getExternalStoragePath() + "/friendCircle/";
        // If the folder cannot be made, the write below throws.
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(dir + fileName)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A write failure is rethrown unchecked, so the callback is skipped.
            throw new RuntimeException(e);
        }
        callback.onImageCreated();
    }

    public interface ImageCreatedCallback {
        void onImageCreated();
    }
}
