package com.dorratec.ui.widget;

/**
 * Enum to define vertical alignment
 */
public enum VerticalAlignment {
    /**
     * Top, centre and bottom vertical alignment.
     */
    TOP,
    CENTER_VERTICAL,
    BOTTOM;

    private VerticalAlignment() {
    }
}
