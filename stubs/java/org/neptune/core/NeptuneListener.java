// Stand-in for the company's Neptune SDK (org.neptune): the app's listener, which also serves as
// the Stark strategy.
package org.neptune.core;

public interface NeptuneListener extends StarkStrategy {
}
