// Stand-in for the Open Measurement SDK's ScriptInjector: puts the OM script at the top of an ad's HTML.
package com.iab.omid.library.displayio;

public final class ScriptInjector {
    public static String injectScriptContentIntoHtml(String scriptContent, String html) {
        if (scriptContent == null || scriptContent.isEmpty()) {
            return html;
        }
        String script = "<script type=\"text/javascript\">" + scriptContent + "</script>";
        int head = html.toLowerCase().indexOf("<head>");
        if (head >= 0) {
            return html.substring(0, head + 6) + script + html.substring(head + 6);
        }
        return script + html;
    }
}
