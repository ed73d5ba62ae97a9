/*
 * Listener that App uses by default; it inherits every no-op hook unchanged.
 */
package com.zentafen.merge.hexagon.popruby;

public class DefaultActivityListener extends ActivityListener {
}
