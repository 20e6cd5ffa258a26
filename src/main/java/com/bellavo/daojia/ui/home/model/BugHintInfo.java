package com.bellavo.daojia.ui.home.model;

import lombok.Data;

/**
 * A recent purchase shown as a floating hint: buyer avatar and hint text.
 */
@Data
public class BugHintInfo {
    private String userImage;
    private String orderRecordTips;
}
