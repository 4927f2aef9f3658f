package io.talvilia.client.dialog;

/**
 * Opens the visitor invitation records through AddScheduleDialog.onClick.
 */
class InviteVisitorsClickListener extends ScheduleClickListenerE {
  /**
   * Adds nothing to ScheduleClickListenerE. Both arguments are passed straight to it.
   */
  InviteVisitorsClickListener(AddScheduleDialogUnbinder unbinder, AddScheduleDialog target) {
    super(unbinder, target);
  }
}
