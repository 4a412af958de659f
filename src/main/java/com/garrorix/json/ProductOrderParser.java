/*
 * Declares a final ParseBase subclass that adds nothing beyond the inherited, initially empty tag.
 */
package com.garrorix.json;

public final class ProductOrderParser extends ParseBase {
}
