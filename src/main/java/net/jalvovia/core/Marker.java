/*
 * Empty class that declares no fields, methods or constructors of its own.
 */
package net.jalvovia.core;

public class Marker {
}
