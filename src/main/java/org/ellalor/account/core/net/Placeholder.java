/*
 * Empty package-private class with no members or behaviour.
 */
package org.ellalor.account.core.net;

class Placeholder {

}
