/*
 * Empty marker interface implemented by DurationEvent and ModuleEvent.
 */
package org.zenlatec.analytics.core.event.module;

interface EventMarker {
}
