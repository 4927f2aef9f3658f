/*
 * Wraps one TaskModel in a public field for passing on as an event.
 */
package io.talvilia.client.event;

import io.talvilia.client.model.TaskModel;

public class TaskEvent {
    public TaskModel task;

    public TaskEvent(TaskModel task) {
        this.task = task;
    }
}
