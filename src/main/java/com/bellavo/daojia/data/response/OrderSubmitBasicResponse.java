package com.bellavo.daojia.data.response;

/**
 * Answer type of GwApiService.orderSubmit; no caller reads a member of it.
 */
public class OrderSubmitBasicResponse {
}
