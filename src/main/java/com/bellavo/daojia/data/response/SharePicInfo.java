package com.bellavo.daojia.data.response;

/**
 * Answer type of GwApiService.queryItemSharePic; no caller reads a member of it.
 */
public class SharePicInfo {
}
