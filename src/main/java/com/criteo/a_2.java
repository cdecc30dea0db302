package com.criteo;

/** The Criteo SDK's entry under the short name the adapters call (its members are AdSdk's). */
public class a_2 extends AdSdk {
}
