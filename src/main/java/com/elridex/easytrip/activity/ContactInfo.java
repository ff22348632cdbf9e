/*
 * Holds a contact's id and phone, tied to its DriverRequireMap.
 */
package com.elridex.easytrip.activity;

final class ContactInfo {
   String personId;
   String phone;
   final DriverRequireMap map;

   ContactInfo(DriverRequireMap parent) {
      this.map = parent;
   }
}
