// Stand-in for AndroidAutoSize's CancelAdapt: a marker that a screen keeps the system density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
