package com.raltatia

import android.net.wifi.ScanResult
import android.util.Base64

internal class InformationElementExtractor {
    /**
     * Reads the information elements into [WifiInformationElement]s, applying the count and byte limits of the config
     */
	fun parseInformationElements(scanResult: List<ScanResult.InformationElement>, config: WifiScanConfig): List<WifiInformationElement> {
        /** Initialise empty result list */
        val wifiInformationElementList = mutableListOf<WifiInformationElement>()

        val informationElements = scanResult
        // A negative count limit means no limit; for example, 10 elements with a limit of 3 reads
        // the first 3, and a limit of 0 reads none.
        var totalChunkCount = informationElements.size

        /** Use max IE count setting only if not default or higher than actual */
        if (
            config.informationElementsCount > -1 &&
            config.informationElementsCount < totalChunkCount
        ) {
            totalChunkCount = config.informationElementsCount
        }

        /** Use max IE byte count setting only if not default */
        var maximumChunkBytes: Int = config.informationElementsByteLimit
        // A negative byte limit means no limit.
        if (maximumChunkBytes < 0) maximumChunkBytes = Int.MAX_VALUE

        if (totalChunkCount > 0) {
            /** Use a for loop so we can control how many IEs we read explicitly. */
            for (chunk in 0 until totalChunkCount) {

                /** Pick the one we want in index order. */
                val informationElement = informationElements[chunk]

                /** Copy the bytes out of the buffer. */
                try {
                    /** Get the number of bytes we can actually read to avoid buffer underflow crash. */
                    val bytesCount = Math.min(maximumChunkBytes, informationElement.getBytes().remaining())
                    // For example, a limit of 16 with 40 bytes remaining copies 16 bytes; with 10
                    // remaining it copies 10.
                    val bytes = ByteArray(bytesCount)

                    /** Get the IEs bytes */
                    informationElement.getBytes().get(bytes)

                    /** Copy and encode them */
                    val id = informationElement.id
                    val idExt = informationElement.idExt
                    // Base64.DEFAULT adds line breaks and a trailing newline, which the loop below
                    // trims.
                    val base64Encoded = Base64.encodeToString(bytes, Base64.DEFAULT)
                    /** Trim leading and trailing whitespace. */
                    var startCheckIndex = 0
                    var endCheckIndex = base64Encoded.length - 1
                    var start = true
                    // Skips characters at or below 0x20 from the front, then from the back, as
                    // String.trim does; an all-whitespace string trims to nothing.
                    while (startCheckIndex <= endCheckIndex) {
                        val isWhitespace =
                            (if (start) base64Encoded[startCheckIndex] else base64Encoded[endCheckIndex]).toInt() <= 0x20
                        if (start) {
                            if (!isWhitespace)
                                start = false
                            else startCheckIndex++
                        } else {
                            if (!isWhitespace) break else endCheckIndex--
                        }
                    }
                    val encodedBytes = base64Encoded
                        .subSequence(startCheckIndex, endCheckIndex + 1)
                        .toString()

                    /** Store them. */
                    wifiInformationElementList += WifiInformationElement(id, idExt, encodedBytes)
                } catch (ex: Exception) {
                    /** There was an issue getting the bytes of this IE. */
                }
            }
        }
        // An element whose bytes could not be read adds no entry, so the list can be shorter than
        // the count limit.
        return wifiInformationElementList
    }
}
