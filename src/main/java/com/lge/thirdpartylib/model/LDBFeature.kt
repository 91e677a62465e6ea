/*
 * Enumerates feature identifiers, with FEATURE_AM_UNKNOWN as the first entry at ordinal zero.
 */
package com.lge.thirdpartylib.model

enum class LDBFeature {
    FEATURE_AM_UNKNOWN,
    FEATURE_AM_USAGE_API,
    FEATURE_AM_INSTALL_APP,
    FEATURE_AM_OPTION_UPDATE,
    FEATURE_AM_UNINSTALL_APP,
    FEATURE_AM_APP_START,
    FEATURE_AM_APP_CLOSE
}
