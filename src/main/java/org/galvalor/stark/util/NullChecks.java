/*
 * Null-check helpers. checkNotNull always throws NullPointerException with a fixed message on
 * null. NoThrow.checkNotNull returns false on null and throws only when its enabled flag is true.
 */
package org.galvalor.stark.util;

import java.util.IllegalFormatException;

public final class NullChecks
{
  private static boolean checkCondition(Object value, boolean shouldThrow, String message, Object... args)
  {
    if (value != null) {
      return true;
    }
    // The message is formatted only on the failure path, so passing checks cost nothing extra.
    message = formatMessage(message, args);
    if (shouldThrow) {
      throw new NullPointerException(message);
    }
    return false;
  }

  public static void checkNotNull(Object value)
  {
    // The message has no format specifiers, so the extra "" argument leaves it unchanged.
    checkCondition(value, true, "Object can not be null.", new Object[] { "" });
  }

  private static String formatMessage(String template, Object... args)
  {
    // A null template becomes "null"; a malformed pattern makes the raw template come back
    // unformatted.
    template = String.valueOf(template);
    try
    {
      return String.format(template, args);
    }
    catch (IllegalFormatException e) {}
    return template;
  }

  public static final class NoThrow
  {
    /**
     * While false, NoThrow.checkNotNull returns false on null instead of throwing.
     */
    private static volatile boolean enabled = false;

    public static boolean checkNotNull(Object value, String message)
    {
      return NullChecks.checkCondition(value, enabled, message, new Object[] { "" });
    }
  }
}
