/*
 * Declares a final ParseBase subclass with no members, inheriting only the empty protected tag.
 */
package com.garrorix.json;

public final class CouponSaveParser extends ParseBase {
}
