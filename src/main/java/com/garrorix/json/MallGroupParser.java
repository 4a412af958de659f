/*
 * Final ParseBase subclass adding no members; its tag stays at ParseBase's empty default.
 */
package com.garrorix.json;

public final class MallGroupParser extends ParseBase {
}
