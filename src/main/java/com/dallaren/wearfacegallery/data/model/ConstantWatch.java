/*
 * Constant text alignments, position codes, font sizes, and style and type codes, plus arrays
 * grouping the sizes, alignments and positions in declaration order.
 */
package com.dallaren.wearfacegallery.data.model;

public final class ConstantWatch {

    /**
     * The array getters are instance methods, so callers reach them through INSTANCE.
     */
    public static final ConstantWatch INSTANCE = new ConstantWatch();
    public static final String TEXT_LEFT = "left";
    public static final String TEXT_CENTER = "center";
    public static final String TEXT_RIGHT = "right";
    public static final int POSITION_TOP = 1;
    public static final int POSITION_CENTER = 2;
    public static final int POSITION_BOTTOM = 3;
    public static final int POSITION_LEFT = 4;
    public static final int POSITION_RIGHT = 5;
    public static final int SIZE_S = 30;
    public static final int SIZE_M = 40;
    public static final int SIZE_L = 60;

    /**
     * The style codes and the DIGITAL and ANALOG codes reuse the values 1 and 2, so an int alone
     * does not show which group it belongs to.
     */
    public static final int DIGITAL_STYLE_1 = 1;
    public static final int DIGITAL_STYLE_2 = 2;

    public static final int DIGITAL = 1;
    public static final int ANALOG = 2;

    /**
     * Each getter returns this same array on every call, so writing into it changes what every
     * later caller sees.
     */
    private static final Integer[] FONT_SIZE = new Integer[]{SIZE_S, SIZE_M, SIZE_L};
    private static final String[] TEXT_ALIGN = new String[]{TEXT_LEFT, TEXT_CENTER, TEXT_RIGHT};
    private static final Integer[] POSITION = new Integer[]{POSITION_TOP, POSITION_CENTER, POSITION_BOTTOM, POSITION_LEFT, POSITION_RIGHT};

    public final Integer[] getFONT_SIZE() {
        return FONT_SIZE;
    }

    public final String[] getTEXT_ALIGN() {
        return TEXT_ALIGN;
    }

    public final Integer[] getPOSITION() {
        return POSITION;
    }

    private ConstantWatch() {
    }
}
