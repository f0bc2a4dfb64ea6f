package com.lj.screensave.utils

import com.lj.base.bean.TvSeverInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Rules of the TV QR code text. */
class TvServerInfoParserTest {
    private fun code(port: String = "8080", name: String = "\"Living Room\"") =
        """{"name":$name,"hostAddress":"127.0.0.1","port":$port}"""

    @Test
    fun tvCodeGivesTheServerWithPortsUpToBothEnds() {
        assertEquals(TvSeverInfo("Living Room", "127.0.0.1", 8080), TvServerInfoParser.parse(code()))
        assertEquals(1, TvServerInfoParser.parse(code(port = "1"))!!.port)
        assertEquals(65535, TvServerInfoParser.parse(code(port = "65535"))!!.port)
    }

    @Test
    fun anyOtherTextGivesNull() {
        mapOf(
            "missing field" to """{"name":"Living Room","port":8080}""",
            "wrong type (port as text)" to code(port = "\"8080\""),
            "wrong type (name as number)" to code(name = "7"),
            "port 0" to code(port = "0"),
            "port above 65535" to code(port = "65536"),
            "trailing data" to code() + " {}",
            "not an object" to "[${code()}]",
            "blank" to "  ",
            "no text" to null,
        ).forEach { (why, text) -> assertNull(why, TvServerInfoParser.parse(text)) }
    }
}
