/*
 * Declares a final ParseBase subclass with no own members, carrying only the empty tag.
 */
package com.garrorix.json;

public final class UserIndexParser extends ParseBase {
}
