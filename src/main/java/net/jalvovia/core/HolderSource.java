/*
 * Lets an object expose its value holders as a map keyed by name.
 */
package net.jalvovia.core;

import java.util.Map;

/**
 * 能提供一组值容器
 */
public interface HolderSource {
    public Map<String, ValueHolder<?>> getHolders();
}
