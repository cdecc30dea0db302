/*
 * Resolves host names for OkHttp through its system resolver, rethrowing any failure as
 * UnknownHostException, the only checked exception lookup declares.
 */
package org.f.a.a;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public class SystemDns implements okhttp3.Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        try {
            return okhttp3.Dns.SYSTEM.lookup(hostname);
        } catch (Exception e) {
            throw new UnknownHostException(e.getMessage());
        }
    }
}
