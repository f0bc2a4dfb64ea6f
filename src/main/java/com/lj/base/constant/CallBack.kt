/*
 * Nests callback interfaces for returning a string, a position, or a confirm-or-cancel outcome to
 * callers.
 */
package com.lj.base.constant

class CallBack {
    //用于返回
    fun interface StringCallBack{
        fun onResult(result:String)
    }

    fun interface PositionCallBack{
        fun result(position:Int)
    }

    interface ConfirmCallback{
        fun onConfirm(result:String)
        fun onCancel()
    }
}
