package com.garrorix.json;

final class CouponOwner extends ParseBase {

    final CouponLabelParser owner;

    private CouponOwner(final CouponLabelParser owner) {
        this.owner = owner;
    }

}
