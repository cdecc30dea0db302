/*
 * Package-private class with no members or behavior.
 */
package org.app.scenarized.stats;

class Placeholder {}
