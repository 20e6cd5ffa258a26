/*
 * Serializable update check result: update type, update notes, newest version and download
 * address, all strings with Lombok accessors.
 */
package com.bellavo.daojia.data.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class UpDate implements Serializable {

    /**
     * 更新类型
     */
    private String status;
    /**
     * 更新数据
     */
    private String updateInfo;
    /**
     * 最新版本号
     */

    private String newestVersion;
    /**
     * 下载地址
     */

    private String downloadUrl;

}
