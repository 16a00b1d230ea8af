/*
 * The four cellular generations, TWO_G to FIVE_G, declared in rising order.
 */
package com.raltatia.sdk.domain.connection;

public enum NetworkGeneration {
    TWO_G,
    THREE_G,
    FOUR_G,
    FIVE_G
}
