/*
 * Manages an AES key in the Android keystore and uses it to encrypt an access token in CBC mode
 * with PKCS7 padding. createKey must run first so getSecretKey2 can find the alias. encryptToken
 * encrypts the value and stores the Base64 ciphertext and the Base64 IV both in preferences and on
 * SessionPrefs.instance. getCipher builds a decrypting cipher from the same key and the IV held in
 * SessionPrefs.instance.initVector, so it matches only the token encrypted when that IV was saved.
 */
package app.util2

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.annotation.RequiresApi
import app.session.SessionPrefs
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

object KeyStoreHelper {

    @RequiresApi(Build.VERSION_CODES.M)
    public fun createKey(keyName: String) {

        val keySpec: KeyGenParameterSpec = KeyGenParameterSpec.Builder(
            keyName, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setRandomizedEncryptionRequired(false)
            .setUserAuthenticationRequired(false) //ANDROID_M
            .setKeySize(128)
            .build()

        val keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")


        keyGen.init(keySpec)

        val ks = KeyStore.getInstance("AndroidKeyStore")
        ks.load(null)

        // The generator is configured before the alias check, but a key is generated only when the
        // alias is absent, so repeated calls keep the existing key.
        if (!ks.containsAlias(keyName)) keyGen.generateKey()

    }

    fun getSecretKey2(keyName: String): SecretKey {
        val ks = KeyStore.getInstance("AndroidKeyStore")
        ks.load(null)
        val entry = ks.getEntry(keyName, null)

        // With no entry for keyName the entry is null and this cast throws, so createKey must have
        // run for the same name.
        return (entry as KeyStore.SecretKeyEntry).secretKey
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun getCipher(keyName: String): Cipher {

        val key = getSecretKey2(keyName)

        val c = Cipher.getInstance("AES/CBC/PKCS7Padding")

        val iv_vector: String?
        synchronized(SessionPrefs.prefsStore) { iv_vector = SessionPrefs.instance.initVector }
        val initVector = Base64.decode(iv_vector, Base64.DEFAULT)

        c.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(initVector))

        return c
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun encryptToken(keyName: String, fieldValue: String) {

        val key = getSecretKey2(keyName)

        val c = Cipher.getInstance("AES/CBC/PKCS7Padding")
        c.init(Cipher.ENCRYPT_MODE, key)
        // No IV is passed at init, so the cipher supplies one; it is read back and saved so
        // getCipher can decrypt with the same value.
        val info: String = Base64.encodeToString(c.iv, Base64.DEFAULT)

        SessionPrefs.prefsStore.savePref(info, "RP_INIT_VECTOR")
        val iV: String?
        synchronized(SessionPrefs.prefsStore) { iV = info }
        SessionPrefs.instance.initVector = iV ?: ""

        val encrypted = c!!.doFinal(fieldValue.toByteArray())
        val encodedEncryptedData = Base64.encodeToString(encrypted, Base64.DEFAULT)


        SessionPrefs.prefsStore.savePref(encodedEncryptedData, "ACCESS_TOKEN")
        SessionPrefs.prefsStore.lock()
        SessionPrefs.instance.accessToken = encodedEncryptedData
    }
}
