package com.mg.aidhzj.listener;

import java.util.List;

/** A text check's result: 0 passed, 1 flagged (words and their comma-joined form), 2 the check failed. */
public interface TextChecker {
    void checkText(int result, List<String> words, String joined);
}
