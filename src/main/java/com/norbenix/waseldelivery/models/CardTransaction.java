/*
 * Empty type with no fields or methods; its instances carry no data.
 */
package com.norbenix.waseldelivery.models;

public class CardTransaction {
}
