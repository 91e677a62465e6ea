/*
 * Declares no fields, methods or constructors and holds no runtime state.
 */
package com.lge.support.fifth.application;

public final class MainApplication_ComponentTreeDeps {
}
