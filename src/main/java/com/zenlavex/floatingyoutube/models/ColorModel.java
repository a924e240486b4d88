/*
 * Value holder whose three fields are set only by the constructor and then only read. circleColor
 * is kept as an int resource reference, while color stays a string that callers parse themselves.
 */
package com.zenlavex.floatingyoutube.models;

import java.io.Serializable;

/**
 * A key colour choice: its name, the circle drawable shown for it and its colour value ("#RRGGBB").
 * Serializable so the list can travel as the ARRAY_COLOR extra.
 */
public class ColorModel implements Serializable {
    private String nameColor;
    private int circleColor;
    private String color;

    public ColorModel(String nameColor, int circleColor, String color) {
        this.nameColor = nameColor;
        this.circleColor = circleColor;
        this.color = color;
    }

    public String getNameColor() {
        return nameColor;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public String getColor() {
        return color;
    }
}
