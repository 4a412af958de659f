/*
 * Declares an empty final class with no members of its own.
 */
package com.garrorix.quanzhou;

public final class AppStub {
}
