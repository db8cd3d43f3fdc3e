/*
 * Plain View for a picker row, with the code constructor and the XML inflation constructor.
 */
package app.shared.common.core.utils.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * One row of DayPickerView.
 */
public class PickerItemView extends View {

    public PickerItemView(Context context) {
        super(context);
    }

    public PickerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
