package com.bellavo.daojia.data.response;

import lombok.Data;

/**
 * Circulation notice shown on the order detail page when present.
 */
@Data
public class NoticeInfo {
    private boolean have;
    private String title;
    private String content;
}
