package app.shared.common.core.utils.calendar.model;

/**
 * Connection entry for DayPickerView.setConnect.
 */
public class ConnectInfo {
}
