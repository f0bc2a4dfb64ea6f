// Stand-in for MMKV's MMKVLogLevel (the log level the app sets; this store writes no log).
package com.tencent.mmkv

enum class MMKVLogLevel {
    LevelNone
}
