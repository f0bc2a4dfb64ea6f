/*
 * Pairs text and alignment with the position and size that ComponentConfigInfo requires.
 */
package com.lj.base.bean

data class GreetingsConfigInfo(
    var text: String,
    var alignment: Int,
    override var position: Int,
    override var width: Int,
    override var height: Int
):ComponentConfigInfo
