/*
 * Inner-joins two lists on a key, keeping listA order and dropping pairs whose result is null.
 */
package com.lge.support.fifth.application.util

inline fun <A, B, K, R> join(
    listA: List<A>,
    listB: List<B>,
    keySelectorA: (A) -> K,
    keySelectorB: (B) -> K,
    resultSelector: (A, B) -> R?
): List<R> {
    // 1. 두 번째 리스트를 Map으로 변환 (Key -> Value)
    val mapB = listB.associateBy(keySelectorB)

    // 2. 첫 번째 리스트를 순회하며 Map에서 키로 검색
    return listA.mapNotNull { itemA ->
        val key = keySelectorA(itemA)
        // If listB repeats a key, associateBy keeps only its last item.
        val itemB = mapB[key]

        // 3. 짝이 맞으면 변환 함수 실행
        itemB?.let { resultSelector(itemA, it) }
    }
}
