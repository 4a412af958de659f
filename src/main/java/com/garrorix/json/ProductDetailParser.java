/*
 * A final ParseBase subclass that adds no fields or methods, leaving tag empty.
 */
package com.garrorix.json;

public final class ProductDetailParser extends ParseBase {
}
