// Stand-in for ZLoading's Z_TYPE enum (com.zyao89.view.zloading) under its obfuscated name.
package com.zyao89.view.zloading;

public enum Llu4e28iiL {
    CIRCLE_CLOCK
}
