/*
 * Holds one public constant, a base web address ending in a slash.
 */
package com.ixtetia.kashiapp.Network;

public class Url {
   public static final String BASE_URL = "https://backend.example/";
}
