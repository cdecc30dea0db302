/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.zalrelin.guide.activity;

class EmptyStub {
}
