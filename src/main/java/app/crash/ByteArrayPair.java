/*
 * Holds two byte arrays and also passes the first one to the CrashReport constructor.
 */
package app.crash;

public class ByteArrayPair extends CrashReport {
    public final byte[] first;
    public final byte[] second;

    public ByteArrayPair(byte[] first,byte[] second){
        super(first);
        this.first = first;
        this.second = second;
    }

}
