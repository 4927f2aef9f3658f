package io.talvilia.client.dialog;

/**
 * Opens the meeting room list through AddScheduleDialog.onClick.
 */
class MeetingRoomClickListener extends ScheduleClickListenerC {
  /**
   * Adds nothing to ScheduleClickListenerC. Both arguments are passed straight to it.
   */
  MeetingRoomClickListener(AddScheduleDialogUnbinder unbinder, AddScheduleDialog target) {
    super(unbinder, target);
  }
}
