// Stand-in for Qiyu customer service (com.qiyukf.unicorn): how a handler tells the SDK to go on.
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {
    void onProcessEventSuccess(T entry);
}
