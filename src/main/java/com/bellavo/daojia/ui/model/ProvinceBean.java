package com.bellavo.daojia.ui.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One option of the pick-up date picker: the shown text and its timestamp.
 */
@Data
@AllArgsConstructor
public class ProvinceBean {
    private int id;
    private String name;
    /**
     * The timestamp of the date.
     */
    private String description;
    private String others;

    /**
     * Text the picker shows for this option.
     */
    public String getPickerViewText() {
        return name;
    }
}
