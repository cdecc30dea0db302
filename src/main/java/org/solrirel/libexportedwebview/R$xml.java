/*
 * Integer resource ID of an XML resource named for file paths.
 */
package org.solrirel.libexportedwebview;

public final class R$xml {
  public static final int tersearch_file_paths = 2131886085 ;
  private R$xml(){};
}
