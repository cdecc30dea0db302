// Stand-in for the company's Neptune SDK (org.neptune): the strategy the Stark globals consult.
package org.neptune.core;

public interface StarkStrategy {
}
