/*
 * Declares a memberless, final ParseBase subclass whose inherited tag starts as the empty string.
 */
package com.garrorix.json;

public final class MallParser extends ParseBase {
}
