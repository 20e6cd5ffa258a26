/*
 * Holds one page of order list entries, its page number and an end flag.
 */
package com.bellavo.daojia.data.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class OrderListResp implements Serializable {
    List<OrderLi> list;
    int page;
    Boolean isEnd;
}
