/*
 * Policies that decide whether a field with a null or empty value is excluded.
 */
package net.jalvovia.core;

public enum InclusionPolicy {
    //将其排除，如果内容为null或者empty的话
    NON_NULL_NON_EMPTY,
    //将其排除，如果内容为null的话
    NON_NULL_ALLOW_EMPTY,
    //对null不做处理
    NULL_IGNORE
}
