/*
 * Builds short random reference ids from a type prefix and random UUID digits.
 */
package com.norbenix.waseldelivery.mastercard;

import java.util.UUID;

public class ReferenceIdGenerator {
    public enum IdPrefix {
        TRANS("trans-"),
        THREEDS("3ds-"),
        ORDER("order-"),
        APM("APM_"),
        MD("md-"),
        CORRELATION("corr-");

        private final String prefix;

        IdPrefix(String p) {
            prefix = p;
        }

        @Override
        public String toString() {
            return prefix;
        }
    }

    public static String generateReference(IdPrefix prefix) {
        // Concatenation uses the enum's toString. The dash-free UUID has 32 hex digits and the
        // first 10 are kept, so ORDER gives "order-" plus 10 digits, 16 characters in all.
        return prefix + UUID.randomUUID().toString().replaceAll("-", "").substring(0, 10);
    }
}
