/*
 * Gathers fixed codes for watch face settings in one holder: face type, digital style, element
 * position, font size and text alignment. Its private constructor leaves INSTANCE as the only
 * object.
 */
package com.dallaren.wearfacegallery.model;

public final class ConstantWatch {

    /**
     * DIGITAL_STYLE_1 and DIGITAL_STYLE_2 reuse the values 1 and 2 of DIGITAL and ANALOG, so a
     * code only has meaning together with the field it was read from.
     */
    public static final int ANALOG = 2;
    public static final int DIGITAL = 1;
    public static final int DIGITAL_STYLE_1 = 1;
    public static final int DIGITAL_STYLE_2 = 2;
    public static final ConstantWatch INSTANCE = new ConstantWatch();
    public static final int POSITION_BOTTOM = 3;
    public static final int POSITION_CENTER = 2;
    public static final int POSITION_LEFT = 4;
    public static final int POSITION_RIGHT = 5;
    public static final int POSITION_TOP = 1;
    public static final int SIZE_L = 60;
    public static final int SIZE_M = 40;
    public static final int SIZE_S = 30;
    public static final String TEXT_CENTER = "center";
    public static final String TEXT_LEFT = "left";
    public static final String TEXT_RIGHT = "right";
    /**
     * These arrays repeat the constants of each group. The getters return the arrays themselves,
     * so writing into one changes it for every later reader.
     */
    private static final Integer[] FONT_SIZE = new Integer[]{Integer.valueOf(30), Integer.valueOf(40), Integer.valueOf(60)};
    private static final Integer[] POSITION = new Integer[]{Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4), Integer.valueOf(5)};
    private static final String[] TEXT_ALIGN = new String[]{"left", "center", "right"};

    private ConstantWatch() {
    }

    public final Integer[] getFONT_SIZE() {
        return FONT_SIZE;
    }

    public final Integer[] getPOSITION() {
        return POSITION;
    }

    public final String[] getTEXT_ALIGN() {
        return TEXT_ALIGN;
    }
}
