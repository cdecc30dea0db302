/*
 * Holds a preference key name that is decoded once, from a byte table through MirrorTransforms,
 * when the class is first loaded.
 */
package org.teltabex.scheduler.job;

import org.dorravio.library.device.MirrorTransforms;

public final class Constants {

    public static final String prefKey = MirrorTransforms.decode(new byte[]{(byte)0xC6, (byte)0xF6, (byte)0xB6, (byte)0x96, (byte)0xF5, (byte)0x36, (byte)0xF6, (byte)0xE6, (byte)0x66, (byte)0x96, (byte)0x76, (byte)0xE2, (byte)0x7, (byte)0x23});

}
