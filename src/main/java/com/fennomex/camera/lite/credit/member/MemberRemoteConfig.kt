/*
 * Fetches one remote config string, with a null default, and trims surrounding whitespace.
 */
package com.fennomex.camera.lite.credit.member

import org.dorravio.library.RemoteConfig

object MemberRemoteConfig {
    fun getConfigValue(): String? {
        return RemoteConfig.getString("Gaftjpv", null)?.trim()
    }
}
