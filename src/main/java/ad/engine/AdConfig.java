/*
 * Holds the static SDK version, build number and test flag; ad presentation registration reads the
 * version and build number.
 */
package ad.engine;

public class AdConfig
{
	public static String sdkVersion = "2126";
	public static int buildNumber = 199;
	public static boolean testMode = false;
	
	public static String getSdkVersion()
	{
		return sdkVersion;
	}
	
	public static int getBuildNumber()
	{
		return buildNumber;
	}
	
	public static boolean isTestMode()
	{
		return testMode;
	}
}
