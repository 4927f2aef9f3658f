package io.talvilia.client.dialog;

/**
 * Opens the nearby-shops list through AddScheduleDialog.onClick.
 */
class ReservationSiteClickListener extends ScheduleClickListenerB {
  /**
   * Adds nothing to ScheduleClickListenerB. Both arguments are passed straight to it.
   */
  ReservationSiteClickListener(AddScheduleDialogUnbinder unbinder, AddScheduleDialog target) {
    super(unbinder, target);
  }
}
