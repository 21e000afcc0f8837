package net.jalvovia.core;

/** Where a request field lives. */
public enum Origin {
    PATH, QUERY, HEADER, BODY
}
