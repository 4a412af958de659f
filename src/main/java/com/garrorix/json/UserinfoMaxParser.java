/*
 * Empty final subclass of ParseBase with no fields or methods added.
 */
package com.garrorix.json;

public final class UserinfoMaxParser extends ParseBase {
}
