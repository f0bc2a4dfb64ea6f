/*
 * Constants for the DNS-SD service type and name, and request paths.
 */
package com.lj.screensave.utils

const val TRANSFER_SERVICE_TYPE = "_wifitrans._tcp."

const val TRANSFER_SERVICE_NAME = "Lumeo"

const val TRANSFER_UPLOAD_PATH = "/upload"

const val DEVICE_INFO_PATH = "/get_device_info"
