/*
 * Declares a final, memberless ParseBase subclass; the inherited tag keeps its empty initial
 * value.
 */
package com.garrorix.json;

public final class ProductIndexParser extends ParseBase {
}
