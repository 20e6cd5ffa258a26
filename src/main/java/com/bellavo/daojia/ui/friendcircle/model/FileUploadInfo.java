package com.bellavo.daojia.ui.friendcircle.model;

import java.util.Map;

import lombok.Data;

/**
 * Upload ticket: the file id, the upload URL and the form fields to send with the file.
 */
@Data
public class FileUploadInfo {
    private String resId;
    private String endPoint;
    private Map<String, Object> params;
}
