/*
 * Contract that makes each implementer expose position, width and height as mutable properties.
 */
package com.lj.base.bean

interface ComponentConfigInfo {
    var position: Int
    var width: Int
    var height: Int
}
