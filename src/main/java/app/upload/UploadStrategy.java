/*
 * Subtype of BaseUploadStrategy with no members of its own; the debug, default and immediate
 * strategies implement it.
 */
package app.upload;

public interface UploadStrategy extends BaseUploadStrategy {

}
