/*
 * Wraps one ConfigModel, the entry point to all five settings sections.
 */
package io.talvilia.client.model.visitor;

import io.talvilia.client.model.BaseModel;

public class VisitSettingsModel extends BaseModel {
    public ConfigModel config;
}
