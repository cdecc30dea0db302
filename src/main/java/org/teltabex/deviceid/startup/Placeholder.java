/*
 * Empty package-private class with no members or behavior.
 */
package org.teltabex.deviceid.startup;

class Placeholder {
}
