// Stand-in for Fast Android Networking (com.androidnetworking.common.Priority): a request's priority.
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
