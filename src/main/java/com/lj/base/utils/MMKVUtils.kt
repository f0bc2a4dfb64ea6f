/*
 * Wraps the default MMKV instance for typed key-value storage. initMMKV must run before any other
 * call, since kv is lateinit and every read or write uses it. save picks the MMKV encode overload
 * from the runtime type of the value.
 */
package com.lj.base.utils

import android.content.Context

import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

object MMKVUtils {

    lateinit var kv : MMKV

    fun initMMKV(context: Context){
        MMKV.initialize(context)
        MMKV.setLogLevel(MMKVLogLevel.LevelNone)
        kv = MMKV.defaultMMKV()
        println("已经初始化")
    }

    /**
     * Values of any other type, including null, are not stored and no error is raised.
     */
    fun <T>save(code:String, content:T) {
        when(content){
            is String -> kv.encode(code,content)
            is Int -> kv.encode(code,content)
            is Double -> kv.encode(code,content)
            is Float -> kv.encode(code,content)
            is Boolean -> kv.encode(code,content)
            is Long -> kv.encode(code,content)
            else -> {}
        }
    }

    fun getString(code: String, defaultValue:String? = "") : String{
        // Passing null as defaultValue throws at the !!, and every getter below does the same.
        return kv.decodeString(code,defaultValue!!).toString()
    }

    fun getInt(code: String, defaultValue:Int? = 0) : Int{
        return kv.decodeInt(code,defaultValue!!)
    }

    fun getDouble(code: String, defaultValue:Double? = 0.0) : Double{
        return kv.decodeDouble(code,defaultValue!!)
    }

    fun getFloat(code: String, defaultValue:Float? = 0F) : Float{
        return kv.decodeFloat(code,defaultValue!!)
    }

    fun getBoolean(code: String, defaultValue:Boolean? = false) : Boolean{
        return kv.decodeBool(code,defaultValue!!)
    }

    fun getLong(code: String, defaultValue:Long? = 0L) : Long{
        return kv.decodeLong(code,defaultValue!!)
    }

    fun remove(code: String){
        kv.remove(code)
    }
}
