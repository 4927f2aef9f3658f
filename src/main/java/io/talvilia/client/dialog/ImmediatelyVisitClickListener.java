package io.talvilia.client.dialog;

/**
 * Opens the visit appointment through AddScheduleDialog.onClick.
 */
class ImmediatelyVisitClickListener extends ScheduleClickListenerF {
  /**
   * Adds nothing to ScheduleClickListenerF. Both arguments are passed straight to it.
   */
  ImmediatelyVisitClickListener(AddScheduleDialogUnbinder unbinder, AddScheduleDialog target) {
    super(unbinder, target);
  }
}
