/*
 * Final ParseBase subclass declaring no members, so tag remains the empty string unless
 * reassigned.
 */
package com.garrorix.json;

public final class SearchKeywordParser extends ParseBase {
}
