package io.talvilia.client.dialog;

/**
 * The door-open failure dialog; show and dismiss are OpenDoorErrorDialog's shared dialog.
 */
public class OpenDoorFailedDialog extends OpenDoorErrorDialog {
}
