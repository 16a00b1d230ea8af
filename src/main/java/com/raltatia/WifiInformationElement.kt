/*
 * Holds one Wi-Fi information element (its id, extension id and encoded bytes), with value
 * equality over all three fields.
 */
package com.raltatia

class WifiInformationElement(val elementId: Int, val elementIdExt: Int, val encodedBytes: String) {
    override fun hashCode(): Int {
        // Uses the standard 31-multiplier hash over the same three fields that equals compares, so
        // equal elements hash alike.
        var result = elementId
        result = 31 * result + elementIdExt
        result = 31 * result + encodedBytes.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WifiInformationElement) return false

        if (elementId != other.elementId) return false
        if (elementIdExt != other.elementIdExt) return false
        if (encodedBytes != other.encodedBytes) return false

        return true
    }

    override fun toString(): String {
        return "WifiInformationElementItem(id=$elementId, ext=$elementIdExt, encodedBytes=$encodedBytes)"
    }
}
