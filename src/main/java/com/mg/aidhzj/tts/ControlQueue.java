package com.mg.aidhzj.tts;

import java.util.LinkedList;

public class ControlQueue {
    public boolean isEmpty() {
        return list.isEmpty();
    }

    public int size() {
        return list.size();
    }

    private LinkedList list = new LinkedList();

    public ControlQueue() {
    }

    /**
     * LinkedList.getFirst throws NoSuchElementException when empty, unlike deQueue.
     */
    public Object peek() {
        return list.getFirst();
    }

    public void clear() {
        list.clear();
    }

    /**
     * An empty queue returns the marker string 队列为空 rather than null or an exception. Check
     * isEmpty first.
     */
    public Object deQueue() {
        Object o = "";

        if (!list.isEmpty()) {
            o = list.removeFirst();
        } else {
            o = "队列为空";
        }

        return o;
    }

    public void enQueue(Object o) {
        list.addLast(o);
    }
}
