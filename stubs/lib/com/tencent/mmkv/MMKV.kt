// Stand-in for MMKV: a key-value store kept in the app's SharedPreferences (file "mmkv"), so values survive restarts.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    fun encode(key: String, value: Float): Boolean = prefs.edit().putFloat(key, value).commit()

    /** Kept as the double's raw bits in a long. */
    fun encode(key: String, value: Double): Boolean = prefs.edit().putLong(key, value.toRawBits()).commit()

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun decodeString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun decodeInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun decodeLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun decodeFloat(key: String, defaultValue: Float): Float = prefs.getFloat(key, defaultValue)

    fun decodeDouble(key: String, defaultValue: Double): Double =
        if (prefs.contains(key)) Double.fromBits(prefs.getLong(key, 0L)) else defaultValue

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun remove(key: String) {
        prefs.edit().remove(key).commit()
    }

    companion object {
        private const val FILE = "mmkv"
        private var appContext: Context? = null
        private var default: MMKV? = null

        /**
         * Returns nothing here, whereas MMKV's initialize returns the root directory it keeps its
         * files in.
         */
        @JvmStatic
        fun initialize(context: Context) {
            appContext = context.applicationContext ?: context
            default = null
        }

        /**
         * The body is empty, so the level is ignored, whereas MMKV passes it on to its native
         * logger.
         */
        @JvmStatic
        fun setLogLevel(level: MMKVLogLevel) {
        }

        @JvmStatic
        fun defaultMMKV(): MMKV {
            val context = appContext ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            return default ?: MMKV(context.getSharedPreferences(FILE, Context.MODE_PRIVATE)).also { default = it }
        }
    }
}
