/*
 * Package-private ParseBase subclass that only stores the CouponLabelParser it is constructed
 * with.
 */
package com.garrorix.json;

final class CouponOwner extends ParseBase {

    final CouponLabelParser owner;

    CouponOwner(final CouponLabelParser owner) {
        this.owner = owner;
    }

}
