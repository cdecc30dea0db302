package com.zalrelin.manager.api;

/**
 * One consent module of the consent data the consent callbacks list.
 */
public class ConsentItem {
}
