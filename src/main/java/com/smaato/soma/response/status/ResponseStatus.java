// Stand-in for the Smaato SOMA SDK (com.smaato.soma.response.status.ResponseStatus).
package com.smaato.soma.response.status;

public enum ResponseStatus {
    SUCCESS, ERROR
}
