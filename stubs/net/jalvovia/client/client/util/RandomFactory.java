// Stand-in for the outside HTTP client's net.jalvovia.client.client.util.RandomFactory.
package net.jalvovia.client.client.util;

import java.security.SecureRandom;

public final class RandomFactory {
    public static SecureRandom newSecureRandom() { return new SecureRandom(); }
}
