package com.raltatia

import javax.crypto.IllegalBlockSizeException
import org.json.JSONObject

internal class ApiSecretsInitialiser(
	private val decoder: SecretDecoder,
	private val secretMigrator: SecretMigrator,
	private val expectedHost: String
) {

	/**
	 * Logger for errors during decoding - @see [ErrorLogger]
	 */
	lateinit var errorLogger: ErrorLogger

	/**
	 * Parses the SDK secrets: secrets made of 8 "&"-separated parts are parsed directly,
	 * anything else is decoded and read as JSON into an [ApiSecret].
	 * Raw secrets whose data endpoint does not contain the expected host are migrated and re-encrypted.
	 * @param encryptedApiSecret - a [String] containing an encrypted api secret
	 */
	fun initialiseSecrets(
		encryptedApiSecret: String
	): InitialisedSecretsResult {

		// Exactly 8 "&"-separated parts marks the raw format; any other count is decoded and read
		// as JSON.
		val secretElements = encryptedApiSecret.split("&").toTypedArray()
		val secretsInRawFormat = secretElements.size == 8

		val apiSecret = if (secretsInRawFormat) {
			secretMigrator.parseSecret(encryptedApiSecret)
		} else {
			decodedBase64ApiSecret(encryptedApiSecret)?.let {
				// Only tutelaApiKey may be absent; a missing client, endpoints or other key makes
				// JSONObject throw, and that is not caught here.
				val json = JSONObject(it)
				val client = json.getJSONObject("client")
				val endpoints = json.getJSONObject("endpoints")
				ApiSecret(
					client.getString("hmac"),
					client.getString("id"),
					client.getString("secret"),
					client.getString("code"),
					client.getString("sentryUrl"),
					client.optString("tutelaApiKey"),
					endpoints.getString("api"),
					endpoints.getString("data")
				)
			}
		}
		"api secret decoded: $apiSecret"

		// Only raw-format secrets are migrated, and only when the data endpoint lacks
		// expectedHost; all others return the input string unchanged.
		return if (secretsInRawFormat && apiSecret != null && !apiSecret.dataEndpoint.contains(expectedHost)) {
			val migratedSecret = ApiSecret(
				apiSecret.hmac,
				apiSecret.clientId,
				apiSecret.clientSecret,
				apiSecret.code,
				apiSecret.apiEndpoint,
				apiSecret.tutelaApiKey,
				apiSecret.dataEndpoint,
				apiSecret.sentryUrl
			)
			"api migrated decoded: $migratedSecret"
			// The re-encrypted string replaces the input in the result, so the caller receives the
			// migrated form.
			val reEncrypted = secretMigrator.encryptSecret(migratedSecret)
			"re-encrypted:: $reEncrypted"

			InitialisedSecretsResult(
				encryptedApiSecrets = reEncrypted, apiSecret = migratedSecret
			)
		} else {
			InitialisedSecretsResult(
				encryptedApiSecrets = encryptedApiSecret, apiSecret = apiSecret
			)
		}
	}

	/**
	 * Function to decrypt the given [encryptedApiSecret] to [String]
	 * @return will return the plaintext version of a [encryptedApiSecret]
	 * or [null] if there's an issue
	 */
	private fun decodedBase64ApiSecret(encryptedApiSecret: String): String? {
		var decodedMessage = ""
		try {
			decodedMessage = decoder.decode(encryptedApiSecret)
		} catch (e: IllegalArgumentException) {
			val message = "Secrets: Something went wrong with decoding ApiSecret: ${e.localizedMessage}"
			// errorLogger must be set before a decode fails here, or the lateinit access throws.
			errorLogger.logError(message)
		} catch (e: IllegalBlockSizeException) {
			"Secrets: Could not decode ApiSecret: ${e.localizedMessage}"
		}
		// A decode failure leaves the message empty, and an empty result becomes null, so the
		// caller gets a null apiSecret.
		return decodedMessage.takeIf { it.isNotEmpty() }
	}

	/**
	 * Value class for storing [InitialisedSecretsResult.encryptedApiSecrets] Encrypted API Secret
	 * and, if it's not null, [InitialisedSecretsResult.apiSecret]
	 */
	data class InitialisedSecretsResult(
		val encryptedApiSecrets: String?,
		val apiSecret: ApiSecret?
	)
}
