package app.shared.common.core.utils.calendar.model;

/**
 * Background entry for DayPickerView.setBg.
 */
public class BgInfo {
}
