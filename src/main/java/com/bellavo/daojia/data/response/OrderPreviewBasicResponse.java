package com.bellavo.daojia.data.response;

import com.bellavo.daojia.data.Gw.GwBaseResp;

import lombok.Data;

/**
 * Envelope of the order preview: success flag, the preview, or the error.
 */
@Data
public class OrderPreviewBasicResponse {
    private boolean success;
    private OrderPreviewResp result;
    private GwBaseResp.ErrorModel error;
}
