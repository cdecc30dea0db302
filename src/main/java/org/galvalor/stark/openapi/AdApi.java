package org.galvalor.stark.openapi;

import org.galvalor.stark.core.AdLoadable;

/**
 * This interface provides basic actions for those AdInfo types which are loaded
 */
public interface AdApi extends AdLoadable<StarkAd> {}
