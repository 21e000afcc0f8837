package com.mg.aidhzj.listener;

/** Marks a screen or adapter that takes part in the extraction limits; it asks for nothing. */
public interface ExtractionLimitListener {
}
