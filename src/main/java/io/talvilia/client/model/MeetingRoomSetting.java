package io.talvilia.client.model;

/**
 * Meeting room settings of a room or space (no field is read yet).
 */
public class MeetingRoomSetting extends BaseModel {
}
