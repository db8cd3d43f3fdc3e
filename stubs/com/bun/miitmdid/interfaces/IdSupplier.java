/** Stand-in for the device-id service SDK (not served): the ids it hands out. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
