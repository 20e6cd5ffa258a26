/*
 * Represents one stored analytics event as a mutable bean: the event's JSON text, its upload state
 * and the time it was recorded, under an auto-incremented key.
 */
package com.bellavo.daojia.database.methods;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One queued analytics event (greenDAO entity, table ANALYSE_BEAN).
 */
@Entity
public class AnalyseBean {
    /**
     * Boxed Long so a new event can carry null until the database assigns the next key on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    /** Event map as JSON. */
    private String dataAnalyse;
    /** LoadStatus.type: 0 not uploaded, 1 uploading, 2 uploaded. */
    private int loadStatus;
    /** yyyy-MM-dd HH:mm:ss */
    private String startTime;

    /**
     * Sets every column at once; passing a null id leaves the key to the insert.
     */
    public AnalyseBean(Long id, String dataAnalyse, int loadStatus, String startTime) {
        this.id = id;
        this.dataAnalyse = dataAnalyse;
        this.loadStatus = loadStatus;
        this.startTime = startTime;
    }

    public AnalyseBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDataAnalyse() {
        return this.dataAnalyse;
    }

    public void setDataAnalyse(String dataAnalyse) {
        this.dataAnalyse = dataAnalyse;
    }

    public int getLoadStatus() {
        return this.loadStatus;
    }

    /**
     * Accepts any int; only 0, 1 and 2 carry a meaning, and no range check happens here.
     */
    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
