package io.talvilia.client.dialog;

/**
 * Closes the sheet through AddScheduleDialog.onClick.
 */
class ExitClickListener extends ScheduleClickListenerH {
  /**
   * Adds nothing to ScheduleClickListenerH. Both arguments are passed straight to it.
   */
  ExitClickListener(AddScheduleDialogUnbinder unbinder, AddScheduleDialog target) {
    super(unbinder, target);
  }
}
