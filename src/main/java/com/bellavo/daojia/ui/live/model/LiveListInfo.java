package com.bellavo.daojia.ui.live.model;

import lombok.Data;

/**
 * A live room entry (parsed from the resource JSON).
 */
@Data
public class LiveListInfo {
    private String liveId;
    private String title;
    private String image;
}
