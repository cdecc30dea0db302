package app.crash;

/**
 * Holds two byte-array references. The arrays are not copied.
 */
public class ByteArrayPair {
    public final byte[] first;
    public final byte[] second;

    public ByteArrayPair(byte[] first,byte[] second){
        this.first = first;
        this.second = second;
    }

}
