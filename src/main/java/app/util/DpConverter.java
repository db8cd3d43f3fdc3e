package app.util;

import android.content.res.Resources;

public class DpConverter {

    /**
     * dp to px with the screen density, rounded. For example 10 dp at density 3 gives 30.
     */
    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
