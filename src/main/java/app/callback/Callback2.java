/*
 * Single-method callback interface that receives one result object.
 */
package app.callback;

public interface Callback2 {

    void onResult(Object result);

}
