package com.jalviro.nashikcityapp;

/**
 * Type byte 0x05 here: 2131034112 = 0x7F050000, entries 0 and 1.
 */
public final class R$xml {
    public static final int ecommerce_tracker = 2131034112;
    public static final int global_tracker = 2131034113;
}
