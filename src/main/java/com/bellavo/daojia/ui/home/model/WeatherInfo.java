package com.bellavo.daojia.ui.home.model;

import lombok.Data;

/**
 * Today's weather on the home page; type 0 none, 1 sunny, 2 rain, 3 snow.
 */
@Data
public class WeatherInfo {
    private String temperature;
    private int type;
}
