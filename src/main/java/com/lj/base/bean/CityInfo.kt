/*
 * A mutable country, region and city triple, made Serializable for Java serialization.
 */
package com.lj.base.bean

import java.io.Serializable

data class CityInfo(var country: String, var region: String, var city: String) : Serializable
