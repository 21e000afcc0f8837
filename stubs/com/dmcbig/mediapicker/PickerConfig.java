// Stand-in for dmcbig MediaPicker's PickerConfig: the extras of the picker screen.
package com.dmcbig.mediapicker;

public class PickerConfig {
    /** The picked files, an ArrayList<Media>, in the result intent. */
    public static final String EXTRA_RESULT = "select_result";
    public static final String MAX_SELECT_COUNT = "max_select_count";
    public static final String SELECT_MODE = "select_mode";
    public static final int PICKER_IMAGE = 100;
}
