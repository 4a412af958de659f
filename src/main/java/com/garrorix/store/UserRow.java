package com.garrorix.store;

/**
 * Empty final subclass of DbRecord, adding no fields or methods.
 */
public final class UserRow extends DbRecord {
}
