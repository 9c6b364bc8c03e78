package com.velrelix.widgetex;

/**
 * Declares no members. Styleable attribute ids are in WidgetexStyleables.
 */
public final class WidgetexAttrs {
}
