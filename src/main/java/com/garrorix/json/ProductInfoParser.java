/*
 * Final subclass of ParseBase with no own members, so tag keeps its empty default.
 */
package com.garrorix.json;

public final class ProductInfoParser extends ParseBase {
}
