package com.garrorix.store;

/**
 * Empty final subclass of DbRecord with no members of its own.
 */
public final class MessageRow extends DbRecord {
}
