/*
 * Declares an empty final class that has no fields or methods.
 */
package com.velletra.sales.widget;

public final class WidgetConstants {
}
