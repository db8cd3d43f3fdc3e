/** Stand-in for AnyLayer (not served): a plain full-screen Dialog showing the layout centred and running its clicks. */
package per.goweii.anylayer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class AnyLayer {

    public Context context;
    public int layoutId;
    public boolean cancelableOnTouchOutside = true;
    public boolean cancelableOnClickKeyBack = true;
    public int backgroundColor = Color.TRANSPARENT;
    public LayerManager.IDataBinder dataBinder;
    public SparseArray<LayerManager.OnLayerClickListener> clicks = new SparseArray<>();
    public Dialog dialog;
    public View contentView;

    public AnyLayer(Context context) {
        this.context = context;
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer(context);
    }

    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean b) {
        cancelableOnTouchOutside = b;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean b) {
        cancelableOnClickKeyBack = b;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        dataBinder = binder;
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.put(viewId, listener);
        return this;
    }

    public void show() {
        // This stub shows the layer in its own Dialog window. AnyLayer adds its layer views to the
        // activity's decor view instead.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(backgroundColor);
        contentView = LayoutInflater.from(context).inflate(layoutId, root, false);
        // 保留布局自身的宽高，居中显示
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = Gravity.CENTER;
        root.addView(contentView);
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(cancelableOnClickKeyBack);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        if (dataBinder != null) {
            dataBinder.bind(this);
        }
        for (int i = 0; i < clicks.size(); i++) {
            LayerManager.OnLayerClickListener listener = clicks.valueAt(i);
            getView(clicks.keyAt(i)).setOnClickListener(v -> listener.onClick(this, v));
        }
        dialog.show();
    }

    public <V extends View> V getView(int id) {
        return contentView.findViewById(id);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
