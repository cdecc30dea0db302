// Stand-in for the Smaato SOMA SDK (com.smaato.soma.UserSettings): the user targeting a request carries
// (the callers only pass it on).
package com.smaato.soma;

public class UserSettings {
}
