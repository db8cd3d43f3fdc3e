/** Stand-in for AnyLayer (not served): the binder and click listener types. */
package per.goweii.anylayer;

import android.view.View;

public class LayerManager {

    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }
}
