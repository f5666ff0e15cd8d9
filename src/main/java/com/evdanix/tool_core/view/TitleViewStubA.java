/*
 * An empty final class: it has no fields or methods and cannot be subclassed.
 */
package com.evdanix.tool_core.view;

public final class TitleViewStubA {
}
