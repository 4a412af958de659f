/*
 * Empty abstract base that KeywordValues and the row classes in this package extend.
 */
package com.garrorix.store;

public abstract class DbRecord {
}
