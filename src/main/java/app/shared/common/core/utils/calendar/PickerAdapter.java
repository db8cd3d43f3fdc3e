package app.shared.common.core.utils.calendar;

/**
 * Holds the two settings DayPickerView passes on.
 */
public class PickerAdapter {
    public String clickBg = "";
    public boolean isToday;

    public void setClickBg(String clickBg) {
        this.clickBg = clickBg;
    }

    public void setIsToday(boolean isToday) {
        this.isToday = isToday;
    }
}
