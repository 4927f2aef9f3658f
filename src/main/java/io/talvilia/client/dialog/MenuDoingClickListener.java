package io.talvilia.client.dialog;

/**
 * Opens the activities page through AddScheduleDialog.onClick.
 */
class MenuDoingClickListener extends ScheduleClickListenerG {
  /**
   * Adds nothing to ScheduleClickListenerG. Both arguments are passed straight to it.
   */
  MenuDoingClickListener(AddScheduleDialogUnbinder unbinder, AddScheduleDialog target) {
    super(unbinder, target);
  }
}
