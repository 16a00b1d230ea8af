/*
 * Holds remote rules that decide whether the running version code should get an immediate or a
 * flexible in-app update. Instances are built from explicit values or from a JSON object.
 * fromRemoteConfig reads the inapp_update Remote Config string and returns null on any failure.
 * Both constructors run validation, so every instance has consistent ranges for each enabled
 * update type.
 */
package com.calldorado.inappupdate

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonElement

class InAppUpdateConfig(
    private val versionCode: Long,
    private val enableImmediate: Boolean,
    private val immediateMinVersion: Long,
    private val immediateMaxVersion: Long,
    private val enableFlexible: Boolean,
    private val flexibleMinVersion: Long,
    private val flexibleMaxVersion: Long,
    private val flexibleDurationHours: Int
) {
    init {
        validate()
    }
    /**
     * Every key must be present with a matching type. A missing key or a non-object element
     * throws, which fromRemoteConfig turns into null.
     */
    constructor (versionCode: Long, json: JsonElement): this(
        versionCode = versionCode,
        enableImmediate = json.asJsonObject.get("enableImmediate").asBoolean,
        immediateMinVersion = json.asJsonObject.get("immediateMinVersion").asLong,
        immediateMaxVersion = json.asJsonObject.get("immediateMaxVersion").asLong,
        enableFlexible = json.asJsonObject.get("enableFlexible").asBoolean,
        flexibleMinVersion = json.asJsonObject.get("flexibleMinVersion").asLong,
        flexibleMaxVersion = json.asJsonObject.get("flexibleMaxVersion").asLong,
        flexibleDurationHours = json.asJsonObject.get("flexibleDurationHours").asInt
    )
    private fun validate() {
        // Disabled types skip their range checks; for example, a disabled flexible range with min
        // 12 and max 5 still passes.
        val validImmediate = !enableImmediate ||
                immediateMinVersion <= immediateMaxVersion
        val validFlexible = !enableFlexible ||
                flexibleMinVersion <= flexibleMaxVersion
        // When both types are enabled, the immediate range must end at or below the flexible
        // start. Immediate 1..10 with flexible 10..20 passes, and version 10 is then eligible for
        // both; flexible 9..20 throws.
        val validImmAndFlex = !enableImmediate || !enableFlexible ||
                immediateMaxVersion <= flexibleMinVersion

        if(!validImmediate || !validFlexible || !validImmAndFlex) {
            throw Exception("Invalid version range.")
        }
    }
    fun isFlexibleEligible(): Boolean {
        // Both bounds are inclusive.
        return enableFlexible && versionCode in flexibleMinVersion..flexibleMaxVersion
    }
    fun isImmediateEligible(): Boolean {
        return enableImmediate && versionCode in immediateMinVersion..immediateMaxVersion
    }
    /**
     * 60L makes the product a Long from the first multiplication, so 24 hours gives 86,400,000 ms
     * without Int overflow.
     */
    fun toFlexibleDurationMillis(): Long = flexibleDurationHours * 60L * 60L * 1000L
    /**
     * Compares all eight fields, the same ones hashCode mixes, so equal configs hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InAppUpdateConfig) return false

        if (versionCode != other.versionCode) return false
        if (enableImmediate != other.enableImmediate) return false
        if (immediateMinVersion != other.immediateMinVersion) return false
        if (immediateMaxVersion != other.immediateMaxVersion) return false
        if (enableFlexible != other.enableFlexible) return false
        if (flexibleMinVersion != other.flexibleMinVersion) return false
        if (flexibleMaxVersion != other.flexibleMaxVersion) return false
        if (flexibleDurationHours != other.flexibleDurationHours) return false

        return true
    }

    override fun hashCode(): Int {
        var result = versionCode.hashCode()
        result = 31 * result + (if (enableImmediate) 1 else 0)
        result = 31 * result + immediateMinVersion.hashCode()
        result = 31 * result + immediateMaxVersion.hashCode()
        result = 31 * result + (if (enableFlexible) 1 else 0)
        result = 31 * result + flexibleMinVersion.hashCode()
        result = 31 * result + flexibleMaxVersion.hashCode()
        result = 31 * result + flexibleDurationHours
        return result
    }

    override fun toString(): String {
        return "InAppUpdateConfig(versionCode=$versionCode, " +
                "enableImmediate=$enableImmediate, " +
                "immediateMinVersion=$immediateMinVersion, " +
                "immediateMaxVersion=$immediateMaxVersion, " +
                "enableFlexible=$enableFlexible, " +
                "flexibleMinVersion=$flexibleMinVersion, " +
                "flexibleMaxVersion=$flexibleMaxVersion, " +
                "flexibleDurationHours=$flexibleDurationHours)"
    }

    companion object {
        fun fromRemoteConfig(versionCode: Long): InAppUpdateConfig? {
            return try {
                val versionKey = "inapp_update"
                val gson = Gson()
                val json = FirebaseRemoteConfig.getInstance().getValue(versionKey).asString()
                // A null parse result gives null without building a config. Malformed JSON, a
                // missing key or a failed validation throws, and the catch below logs it and
                // returns null.
                val dataModel: JsonElement? = gson.fromJson(json, JsonElement::class.java)
                if(dataModel != null) {
                    InAppUpdateConfig(versionCode, dataModel)
                } else {
                    null
                }
            } catch(e: Exception) {
                Log.d("InAppUpdateConfig", "Failed getting Firebase config: ${e.message}")
                null
            }
        }
    }
}
