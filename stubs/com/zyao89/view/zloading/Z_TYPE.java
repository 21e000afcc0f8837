// Stand-in for ZLoading's Z_TYPE enum (com.zyao89.view.zloading).
package com.zyao89.view.zloading;

public enum Z_TYPE {
    CIRCLE_CLOCK
}
