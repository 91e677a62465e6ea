/*
 * Lists the three collection exhibits, each tied to a fixed content identifier string.
 */
package com.lge.support.fifth.application.feature.collection

/**
 * 컬렉션 전시 콘텐츠 종류.
 * contentId 는 각 콘텐츠의 식별자이다.
 */
enum class CollectionContent(val contentId: String) {
    EXHIBIT_X1("JM_collection_J1"),
    EXHIBIT_X2("JM_collection_J2"),
    EXHIBIT_X3("JM_collection_J3")
}
