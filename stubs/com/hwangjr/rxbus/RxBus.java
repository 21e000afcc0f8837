// Stand-in for the RxBus event bus (com.hwangjr.rxbus): delivers a posted event to the registered
// methods whose @Subscribe tag matches and whose single parameter accepts the event.
package com.hwangjr.rxbus;

import android.os.Handler;
import android.os.Looper;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class RxBus {
    private static final RxBus BUS = new RxBus();
    private final List<Object> subscribers = new ArrayList<>();

    public static RxBus get() {
        return BUS;
    }

    public synchronized void register(Object target) {
        if (!subscribers.contains(target)) subscribers.add(target);
    }

    public synchronized void unregister(Object target) {
        subscribers.remove(target);
    }

    public void post(Object event) {
        post(Tag.DEFAULT, event);
    }

    public void post(String tag, Object event) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (Object target : targets) {
            for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    Subscribe s = m.getAnnotation(Subscribe.class);
                    if (s == null || m.getParameterCount() != 1 || !m.getParameterTypes()[0].isInstance(event)) continue;
                    boolean tagged = s.tags().length == 0 && Tag.DEFAULT.equals(tag);
                    for (Tag t : s.tags()) tagged |= t.value().equals(tag);
                    if (tagged) deliver(s.thread(), target, m, event);
                }
            }
        }
    }

    private void deliver(EventThread thread, Object target, Method m, Object event) {
        Runnable call = () -> {
            synchronized (this) {
                if (!subscribers.contains(target)) return;
            }
            try {
                m.setAccessible(true);
                m.invoke(target, event);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
            }
        };
        // Other thread modes run the subscriber on the posting thread here, while RxBus itself
        // hands them to the matching scheduler.
        if (thread == EventThread.MAIN_THREAD && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(call);
        } else {
            call.run();
        }
    }
}
