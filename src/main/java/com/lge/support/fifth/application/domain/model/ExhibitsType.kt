/*
 * Lists fifteen exhibit slots, whose ordinals run from 0 for Exhibit1 to 14 for Exhibit15.
 */
package com.lge.support.fifth.application.domain.model

enum class ExhibitsType{
    Exhibit1,
    Exhibit2,
    Exhibit3,
    Exhibit4,
    Exhibit5,
    Exhibit6,
    Exhibit7,
    Exhibit8,
    Exhibit9,
    Exhibit10,
    Exhibit11,
    Exhibit12,
    Exhibit13,
    Exhibit14,
    Exhibit15
}
