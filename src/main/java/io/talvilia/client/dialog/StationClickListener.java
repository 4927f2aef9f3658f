package io.talvilia.client.dialog;

/**
 * Opens the desk reservation through AddScheduleDialog.onClick.
 */
class StationClickListener extends ScheduleClickListenerD {
  /**
   * Adds nothing to ScheduleClickListenerD. Both arguments are passed straight to it.
   */
  StationClickListener(AddScheduleDialogUnbinder unbinder, AddScheduleDialog target) {
    super(unbinder, target);
  }
}
