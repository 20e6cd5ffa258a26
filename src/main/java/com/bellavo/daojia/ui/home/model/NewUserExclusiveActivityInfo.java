package com.bellavo.daojia.ui.home.model;

import lombok.Data;

/**
 * The new-user exclusive activity.
 */
@Data
public class NewUserExclusiveActivityInfo {
    private String activityId;
}
