/*
 * Empty final subclass of ParseBase; it declares no members of its own.
 */
package com.garrorix.json;

public final class AreaBusinessParser extends ParseBase {
}
