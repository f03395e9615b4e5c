/*
 * Declares an empty public class with no fields or methods.
 */
package com.jalviro.nashikcityapp.helper;

public class FullpageAdvertiseAsync {
}
