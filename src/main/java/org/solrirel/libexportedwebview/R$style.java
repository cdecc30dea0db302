/*
 * Integer resource ID of the dialog theme that WebPermissionDialog passes to its superclass.
 */
package org.solrirel.libexportedwebview;

public final class R$style {
  public static final int tersearch_dialog = 2131755653 ;
  private R$style(){};
}
