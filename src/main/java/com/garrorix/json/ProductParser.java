/*
 * A memberless final subclass of ParseBase; its only state is the inherited tag, initially empty.
 */
package com.garrorix.json;

public final class ProductParser extends ParseBase {
}
