/*
 * Empty Lombok data class with no fields, so any two instances compare equal.
 */
package com.bellavo.daojia.data.response;

import lombok.Data;

@Data
public class ShareDetailResp {
}
